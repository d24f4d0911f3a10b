/*
 * Persists one attribute row in Realm; all fields default to empty strings, and normalizedValue is
 * the only one that may also be null.
 */
package com.talronor.clm.mobile.bp.web_component.data.model.realm

import com.talronor.clm.mobile.bp.web_component.data.model.BpWebComponentDataContract

import io.realm.RealmObject

open class BpWebComponentAttribute(

    override var code: String = "",
    override var name: String = "",
    override var typeCode: String = "",
    override var value: String = "",
    override var normalizedValue: String? = ""
) : RealmObject(), BpWebComponentDataContract.BpWebComponentAttribute
