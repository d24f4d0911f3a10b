/*
 * Describes the fields a coupon record exposes; only type, expiryDateLong, hasExpiryDate and
 * usageDateLong can be reassigned through this interface.
 */
package com.talronor.clm.mobile.bp.coupon.data.model

interface BpCouponDataContract {
    interface BpCoupon {
        val id: Long

        val identifierNo: Long?

        var type: String

        val valueType: String

        val value: Float?

        val couponNumber: String

        val expiryDate: String

        var expiryDateLong: Long

        /**
         * The use case sorts on this flag descending, so coupons with an expiry date come first.
         */
        var hasExpiryDate: Boolean

        val status: String

        val visualUrl: String

        val usageScope: String

        val fileImageId: String

        val title: String

        val description: String

        val usageDate: String

        var usageDateLong: Long
    }
}
