/*
 * Read-only contract for a coupon listed as used on a transaction, including its use result.
 */
package com.talronor.clm.mobileapp.transaction.data.model

interface UsedCoupon {
    val couponNumber: String
    val type: String
    val typeName: String
    val status: String
    val statusName: String
    val useResult: String
    val expiryDate: String
}
