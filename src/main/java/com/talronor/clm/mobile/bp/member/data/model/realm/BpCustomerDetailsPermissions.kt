/*
 * Persists a customer's contact and consent flags in Realm, in the shape of the BpPermissions
 * contract.
 */
package com.talronor.clm.mobile.bp.member.data.model.realm

import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract

import io.realm.RealmObject

/**
 * Every parameter has a default, so Realm gets a no-argument constructor. The seven channel flags
 * start as false, and the five nullable flags start as null until they are set.
 */
open class BpCustomerDetailsPermissions(
    override var adverts: Boolean? = null,
    override var email: Boolean = false,
    override var facebook: Boolean = false,
    override var info: Boolean = false,
    override var post: Boolean = false,
    override var sms: Boolean = false,
    override var phone: Boolean = false,
    override var push: Boolean = false,
    override var publOnline: Boolean? = null,
    override var geoLocation: Boolean? = null,
    override var thirdPartyAdverts: Boolean? = null,
    override var analytics: Boolean? = null
) : RealmObject(), BpMemberDataContract.BpPermissions
