/*
 * Realm-stored address that implements the contract's address interface, so saved rows can be
 * passed around through that interface.
 */
package com.talronor.clm.mobile.bp.location.data.model.realm

import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract

import io.realm.RealmObject

/**
 * Every parameter has a default, so Kotlin generates the no-argument constructor Realm needs, and
 * the class stays open for Realm's proxy; an unset position reads as 0.0, 0.0.
 */
open class BpAddress(
    override var name: String = "",
    override var street: String = "",
    override var house: String = "",
    override var apartmentNumber: String = "",
    override var postalCode: String = "",
    override var city: String = "",
    override var country: String = "",
    override var addressLine1: String = "",
    override var addressLine2: String = "",
    override var addressLine3: String = "",
    override var countryName: String = "",
    override var region: String = "",
    override var email: String = "",
    override var phone: String = "",
    override var mobile: String = "",
    override var fax: String = "",
    override var additionalInfo: String = "",
    override var latitude: Double = 0.0,
    override var longitude: Double = 0.0
) : RealmObject(),
    BpLocationDataContract.BpAddress
