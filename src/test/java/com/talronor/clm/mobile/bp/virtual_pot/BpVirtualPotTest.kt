package com.talronor.clm.mobile.bp.virtual_pot

import com.talronor.clm.mobile.bp.coupon.data.BpRestCouponRepository
import com.talronor.clm.mobile.bp.member.BpServerSession
import com.talronor.clm.mobile.bp.virtual_pot.data.BpVirtualPotRestRepository
import com.talronor.clm.mobile.bp.virtual_pot.data.model.BpVirtualPotDataContract.Request.BpVirtualPotRequest
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException

/** Job 21 (virtual pot: send coupons to a pump) against the stand-in server. */
class BpVirtualPotTest {
    private val api = BpServerSession.retrofit.create(BpVirtualPotRestRepository::class.java)
    private val coupons = BpServerSession.retrofit.create(BpRestCouponRepository::class.java)

    @Test
    fun memberSendsACouponToAPump() {
        val token = BpServerSession.signIn("bp-virtual-pot@example.com")
        val coupon = coupons.getCoupons(token).blockingGet().first()
        val response = api.virtualPot(token, BpVirtualPotRequest("ES0101", 1, listOf(coupon.id.toString()))).blockingGet()
        assertTrue(response.transactionId > 0)
    }

    @Test
    fun sendingWithoutCouponsIsRefused() {
        val token = BpServerSession.signIn("bp-virtual-pot-empty@example.com")
        val error = api.virtualPot(token, BpVirtualPotRequest("ES0101", 1, emptyList()))
            .map<Throwable> { IllegalStateException() }.onErrorReturn { it }.blockingGet()
        assertTrue(error is HttpException && error.code() == 400)
    }
}
