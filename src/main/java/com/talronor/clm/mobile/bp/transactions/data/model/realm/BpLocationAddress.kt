package com.talronor.clm.mobile.bp.transactions.data.model.realm

import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Primary key is zipCode, so two addresses sharing a postcode are stored as one Realm row.
 */
open class BpLocationAddress(
    @PrimaryKey
    override var zipCode: String = "",

    override var street: String = "",

    override var city: String = "",

    override var countryName: String = "",

    override var latitude: Double = 0.0,

    override var longitude: Double = 0.0

): RealmObject(), BpTransactionDataContract.BpLocationAddress
