/*
 * Contract for a transaction record. It carries identifiers, amounts, status fields and nullable
 * Realm lists of attributes, products, point balances, counters, used and issued coupons, and
 * triggered rules. The two numeric date properties are the only mutable members, so every
 * implementation must provide setters for them as well as getters.
 */
package com.talronor.clm.mobileapp.transaction.data.model

import com.talronor.clm.mobileapp.core.data.model.Attribute

import io.realm.RealmList

interface Transaction {
    val customerId: Long
    val accountId: Long
    val transactionId: Long
    val transactionNo: String
    val date: String
    /**
     * This and the next property are declared var, unlike the rest, so implementers need a
     * writable property.
     */
    var dateLong: Long
    var dateLongWithoutTime: Long
    val processDate: String
    val trnNo: String
    val type: String
    val typeName: String
    val partner: String?
    val typeImageId: Long?
    val partnerName: String
    val channel: String
    val location: String
    val locationName: String
    val comments: String
    val currencyCode: String
    val currencyName: String
    val reasonCode: String
    val points: Long
    val delayedPoints: Long
    val discountValue: Long
    val totalValue: Float
    val status: String
    val statusName: String
    val identifierNo: String
    val identifierId: Long
    val orderId: Long
    /**
     * The out projection lets Realm classes supply lists of their own subtypes. Each list may be
     * null, so callers must check before iterating.
     */
    val attributes: RealmList<out Attribute>?
    val products: RealmList<out Product>?
    val pointsBalances: RealmList<out TransactionPointBalance>?
    val counters: RealmList<out CounterHistory>?
    val usedCoupons: RealmList<out UsedCoupon>?
    val issuedCoupons: RealmList<out IssuedCoupon>?
    val triggeredRules: RealmList<out TriggeredRule>?
    val incentiveValue: Double
}
