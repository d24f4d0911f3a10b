/*
 * Persists one order line in Realm behind the contract's BpOrderItem interface, holding quantity,
 * points and money amounts alongside status and point type codes with names.
 */
package com.talronor.clm.mobile.bp.transactions.data.model.realm

import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm keeps the id primary key unique within its table, so two items left at the default 0 share
 * one key.
 */
open class BpOrderItem(
    @PrimaryKey
        override var id: Long = 0,
    override var name: String = "",
    override var pricePlanCode: String = "",
    override var quantity: Long = 0,
    override var totalPoints: Long = 0,
    override var status: String = "",
    override var statusName: String = "",
    override var points: Long = 0,
    override var money: Double = 0.0,
    override var totalMoney: Double = 0.0,
    override var pointType: String = "",
    override var pointTypeName: String = ""
) : RealmObject(), BpTransactionDataContract.BpOrderItem
