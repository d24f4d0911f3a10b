package com.talronor.clm.mobile.bp.transactions.data.model.realm

import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract

import io.realm.RealmObject

/**
 * Realm model for the address of one transaction's location; it has no primary key, so addresses
 * sharing a postcode are stored as separate objects.
 */
open class BpLocationAddress(
    override var zipCode: String = "",

    override var street: String = "",

    override var city: String = "",

    override var countryName: String = "",

    override var latitude: Double = 0.0,

    override var longitude: Double = 0.0

): RealmObject(), BpTransactionDataContract.BpLocationAddress
