/*
 * Stores one loyalty transaction as a Realm object that also implements the app's domain
 * Transaction interface, so the same instance can be persisted and handed to code expecting the
 * interface. Scalar fields hold the transaction's own values, and each RealmList holds related
 * child records (point balances, triggered rules, coupons, products, counters, attributes) stored
 * with it.
 */
package com.talronor.clm.mobileapp.transaction.data.model.realm

import com.talronor.clm.mobileapp.core.data.model.realm.Attribute

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The class is open and every constructor parameter has a default, which gives Realm the
 * subclassable type and no-argument constructor it needs. transactionId is the primary key, so two
 * stored rows cannot share an id, including objects left at the default 0. typeImageId is the only
 * field that can be null.
 */
open class Transaction(
        @PrimaryKey
        override var transactionId: Long = 0,
        override var accountId: Long = 0,
        override var channel: String = "",
        override var customerId: Long = 0,
        override var date: String = "",
        override var points: Long = 0,
        override var status: String = "",
        override var totalValue: Float = 0F,
        override var type: String = "",
        override var typeName: String = "",
        override var typeImageId: Long? = null,
        override var dateLong: Long = 0,
        override var statusName: String = "",
        override var transactionNo: String = "",
        override var identifierNo: String = "",
        override var location: String = "",
        override var locationName: String = "",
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
        override var reasonCode: String = "",
        override var trnNo: String = "",
        override var orderId: Long = 0,
        override var triggeredRules: RealmList<TriggeredRule> = RealmList(),
        override var issuedCoupons: RealmList<IssuedCoupon> = RealmList(),
        override var usedCoupons: RealmList<UsedCoupon> = RealmList(),
        override var products: RealmList<Product> = RealmList(),
        override var counters: RealmList<CounterHistory> = RealmList(),
        override var attributes: RealmList<Attribute> = RealmList(),
        override var dateLongWithoutTime: Long = 0
) : RealmObject(), com.talronor.clm.mobileapp.transaction.data.model.Transaction
