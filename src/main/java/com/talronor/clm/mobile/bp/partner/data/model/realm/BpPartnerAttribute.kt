/*
 * Stores partner attributes as Realm objects keyed by code and implements the shared attribute
 * contract, so they can be read through it.
 */
package com.talronor.clm.mobile.bp.partner.data.model.realm

import com.talronor.clm.mobile.bp.partner.data.model.BpPartnerDataContract
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every parameter has a default so Realm can create instances with no arguments, and since code is
 * the primary key, each stored attribute needs a distinct code.
 */
open class BpPartnerAttribute(
    @PrimaryKey
    override var code: String = "",
    override var value: String? = "",
    override var domain: String = "",
    override var mandatory: Boolean = false,
    override var name: String = "",
    override var description: String = "",
    override var valueType: String = "",
    override var editable: Boolean = true,
    override var type: String = "",
    override var valuesList: RealmList<String>? = null,
    override var blackListValues: String = "",
    override var visible: Boolean = true,
    override var defaultValue: String = ""
) : RealmObject(), BpPartnerDataContract.BpPartnerAttribute
