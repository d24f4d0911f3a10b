/*
 * Declares Retrofit GET endpoints for the coupon list and for a single coupon, each taking the
 * Authorization header value as given.
 */
package com.talronor.clm.mobile.bp.coupon.data

import com.talronor.clm.mobile.bp.coupon.data.model.realm.BpCoupon
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface BpRestCouponRepository {

    @GET("b2c/me/coupons")
    fun getCoupons(@Header("Authorization") authorization: String): Single<List<BpCoupon>>

    /**
     * couponId fills the {couponId} path segment.
     */
    @GET("b2c/me/coupons/{couponId}")
    fun getCouponDetails(@Header("Authorization") authorization: String, @Path("couponId") couponId: Long): Single<BpCoupon>
}
