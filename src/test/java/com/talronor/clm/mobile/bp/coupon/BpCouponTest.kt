package com.talronor.clm.mobile.bp.coupon

import com.talronor.clm.mobile.bp.coupon.data.BpRestCouponRepository
import com.talronor.clm.mobile.bp.member.BpServerSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException

/** Job 11 (coupons: list and details) against the stand-in server. */
class BpCouponTest {
    private val api = BpServerSession.retrofit.create(BpRestCouponRepository::class.java)

    @Test
    fun aNewMemberHasTheWelcomeCouponWithItsDetails() {
        val token = BpServerSession.signIn("bp-coupons@example.com")
        val coupons = api.getCoupons(token).blockingGet()
        assertTrue(coupons.isNotEmpty())
        val coupon = coupons.first()
        assertEquals("I", coupon.status)
        assertEquals(coupon.couponNumber, api.getCouponDetails(token, coupon.id).blockingGet().couponNumber)
    }

    @Test
    fun anotherMembersCouponIsNotFound() {
        val token = BpServerSession.signIn("bp-coupons-other@example.com")
        val error = api.getCouponDetails(token, 987654321L).map<Throwable> { IllegalStateException() }
            .onErrorReturn { it }.blockingGet()
        assertTrue(error is HttpException && error.code() == 404)
    }
}
