/*
 * Read-only contract for an order line; Order exposes at most one, as rewards.
 */
package com.talronor.clm.mobileapp.transaction.data.model

interface OrderItem {
    val points: Long
    val quantity: Long
    val pricePlanCode: String
}
