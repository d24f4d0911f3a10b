/*
 * Persists one entry of a web component in Realm; the entry has a nullable id and owns a list of
 * attribute rows.
 */
package com.talronor.clm.mobile.bp.web_component.data.model.realm

import com.talronor.clm.mobile.bp.web_component.data.model.BpWebComponentDataContract

import io.realm.RealmList
import io.realm.RealmObject

open class BpWebComponentAttributes(

    override var code: String = "",
    override var id: String? = "",
    override var attributes: RealmList<BpWebComponentAttribute> = RealmList()

) : RealmObject(), BpWebComponentDataContract.BpWebComponentAttributes
