package com.talronor.clm.mobile.bp.transactions.data.model.realm

import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm model behind the BpOrder contract, as the orders endpoints return it; defaults allow
 * argument-free construction.
 */
open class BpOrder(
    override var customerId: Long = 0,
    @PrimaryKey override var orderId: Long = 0,
    override var partnerCode: String = "",
    override var partnerName: String = "",
    override var firstName: String? = null,
    override var lastName: String? = null,
    override var identifierNo: String? = null,
    override var date: String? = null,
    override var dateLong: Long = 0,
    override var paymentMethod: String? = null,
    override var deliveryMethod: String? = null,
    override var deliveryMethodName: String? = null,
    override var deliveryLocation: String? = null,
    override var deliveryAddress: BpOrderAddress? = null,
    override var invoiceAddress: BpOrderAddress? = null,
    override var status: String? = null,
    override var statusName: String? = null,
    override var comment: String? = null,
    override var totalPoints: Long = 0,
    override var totalMoney: Double = 0.0,
    override var totalQuantity: Long = 0,
    override var transactionId: Long = 0,
    override var trnId: Long = 0,
    override var totalPointTypes: RealmList<BpPointType>? = RealmList(),
    override var rewards: RealmList<BpOrderItem>? = RealmList()
) : RealmObject(), BpTransactionDataContract.BpOrder
