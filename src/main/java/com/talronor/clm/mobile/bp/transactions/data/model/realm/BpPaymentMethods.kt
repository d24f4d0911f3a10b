/*
 * Persists one payment on an order as a Realm object behind the contract's BpPaymentMethods
 * interface.
 */
package com.talronor.clm.mobile.bp.transactions.data.model.realm

import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract

import io.realm.RealmObject

/**
 * All fields default, giving Realm its no-argument constructor.
 */
open class BpPaymentMethods(
    override var typeName: String = "",
    override var typeCode: String = "",
    override var no: String = "",
    override var value: Double = 0.0
) : RealmObject(), BpTransactionDataContract.BpPaymentMethods
