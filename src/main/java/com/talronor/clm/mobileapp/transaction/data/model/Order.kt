/*
 * Read-only contract for an order. It ties together customer, partner and transaction ids, the
 * order's status and totals, its delivery and payment details, and optional addresses and rewards.
 * Every member is a val, so callers can only read through it.
 */
package com.talronor.clm.mobileapp.transaction.data.model

import com.talronor.clm.mobileapp.core.data.model.Address

interface Order {
    val orderId: Long
    val transactionId: Long
    val customerId: Long
    val partnerCode: String
    val partnerName: String
    val identifierNo: String
    val firstName: String
    val lastName: String
    val status: String
    val statusName: String
    val date: String
    val deliveryMethod: String
    val comment: String
    val totalPoints: Long
    /**
     * This holds a single PointType, which declares no members, or null.
     */
    val totalPointTypes: PointType?
    val totalMoney: Long
    val totalQuantity: Long
    val deliveryLocation: String
    val paymentMethod: String
    /**
     * Both addresses may be null, so callers must handle an order that has neither.
     */
    val deliveryAddress: Address?
    val invoiceAddress: Address?
    val rewards: OrderItem?
}
