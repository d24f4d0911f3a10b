/*
 * Read-only contract for one coupon in a transaction's list of issued coupons.
 */
package com.talronor.clm.mobileapp.transaction.data.model

interface IssuedCoupon {
    val couponNumber: String
    val type: String
    val typeName: String
    val status: String
    val statusName: String
    val expiryDate: String
    val useQuantity: Long
    /**
     * This is nullable, so "not set" stays distinct from false.
     */
    val unlimitedUse: Boolean?
    val srcTrlCode: String
}
