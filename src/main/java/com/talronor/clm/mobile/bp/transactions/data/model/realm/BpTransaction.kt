/*
 * Defines a Realm-persisted transaction record that implements
 * BpTransactionDataContract.BpTransaction, so other code can work through the contract type rather
 * than the Realm class. Scalar fields hold the transaction's header data, and RealmList fields
 * hold its child collections: coupons, products, payment methods, point balances, triggered rules,
 * counters and attributes. The only behaviour is commonDate, which supplies a single date value
 * for the contract.
 */
package com.talronor.clm.mobile.bp.transactions.data.model.realm

import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract
import com.talronor.clm.mobileapp.core.data.model.realm.Attribute
import com.talronor.clm.mobileapp.transaction.data.model.realm.CounterHistory
import com.talronor.clm.mobileapp.transaction.data.model.realm.TransactionPointBalance
import com.talronor.clm.mobileapp.transaction.data.model.realm.TriggeredRule

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The class is open and extends RealmObject because Realm builds proxy subclasses of model
 * classes. Every constructor parameter has a default, so Kotlin also generates the no-argument
 * constructor that Realm needs. transactionId is the primary key, so a Realm table holds at most
 * one object per transactionId.
 */
open class BpTransaction(
        @PrimaryKey override var transactionId: Long = 0,
        override var accountId: Long = 0,
        override var customerId: Long = 0,
        override var type: String = "",
        override var date: String = "",
        override var dateLong: Long = 0,
        override var typeName: String = "",
        override var points: Long = 0,
        override var status: String = "",
        override var statusName: String = "",
        override var totalValue: Float = 0f,
        override var channel: String = "",
        override var location: String = "",
        override var locationName: String = "",
        override var currencySymbol: String = "",
        override var transactionNo: String = "",
        override var identifierNo: String = "",
        override var issuedCoupons: RealmList<BpIssuedCoupons> = RealmList(),
        override var usedCoupons: RealmList<BpUsedCoupons> = RealmList(),
        override var products: RealmList<BpProducts> = RealmList(),
        override var paymentMethods: RealmList<BpPaymentMethods> = RealmList(),
        override var locationAddress: BpLocationAddress? = null,

        override var identifierId: Long = 0,
        override var currencyCode: String = "",
        override var currencyName: String = "",
        override var pointsBalances: RealmList<TransactionPointBalance> = RealmList(),
        override var partner: String = "",
        override var partnerName: String = "",
        override var processDate: String = "",
        override var incentiveValue: Double = 0.0,
        override var discountValue: Long = 0,
        override var delayedPoints: Long = 0,
        override var comments: String = "",

        override var triggeredRules: RealmList<TriggeredRule>
= RealmList(),
override var counters: RealmList<CounterHistory> = RealmList(),
override var attributes: RealmList<Attribute> = RealmList(),

override var reasonCode: String = "",
override var trnNo: String = "",

override var orderId: Long = 0,
override var typeImageId: Long? = null,
override var dateLongWithoutTime: Long = 0

): RealmObject(), BpTransactionDataContract.BpTransaction {

    // Returns dateLong unchanged, not dateLongWithoutTime, so the time-of-day part is kept in the
    // value callers use through the contract.
    override fun commonDate() = dateLong
}
