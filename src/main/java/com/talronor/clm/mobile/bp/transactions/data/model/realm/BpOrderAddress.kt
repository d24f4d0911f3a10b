/*
 * Stores an order's delivery address as a Realm object that also implements the transaction
 * contract's BpOrderAddress interface, so callers can read it through that interface.
 */
package com.talronor.clm.mobile.bp.transactions.data.model.realm

import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract

import io.realm.RealmObject

/**
 * Every parameter has a default, so Kotlin generates the no-argument constructor Realm needs;
 * country, countryName and additionalInfo cannot be null.
 */
open class BpOrderAddress(
    override var name: String? = "",
    override var street: String? = "",
    override var house: String? = "",
    override var apartmentNumber: String? = "",
    override var postalCode: String? = "",
    override var city: String? = "",
    override var country: String = "",
    override var countryName: String = "",
    override var region: String? = "",
    override var email: String? = "",
    override var phone: String? = "",
    override var mobile: String? = "",
    override var additionalInfo: String = ""
) : RealmObject(), BpTransactionDataContract.BpOrderAddress
