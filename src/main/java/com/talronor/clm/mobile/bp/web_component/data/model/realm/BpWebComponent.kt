/*
 * Persists a web component in Realm with its code as the primary key, so each code maps to exactly
 * one stored record.
 */
package com.talronor.clm.mobile.bp.web_component.data.model.realm

import com.talronor.clm.mobile.bp.web_component.data.model.BpWebComponentDataContract

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BpWebComponent(

    @PrimaryKey
    override var code: String = "",
    override var items: RealmList<BpWebComponentAttributes> = RealmList()
) : RealmObject(), BpWebComponentDataContract.BpWebComponent
