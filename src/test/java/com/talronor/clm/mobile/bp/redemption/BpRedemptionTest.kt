package com.talronor.clm.mobile.bp.redemption

import com.talronor.clm.mobile.bp.member.BpServerSession
import com.talronor.clm.mobile.bp.redemption.basket.data.BpRestBasketRepository
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract.Request.BpOrderAddress
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract.Request.BpOrderRequest
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract.Request.BpOrderReward
import com.talronor.clm.mobile.bp.redemption.reward.data.BpRestRewardRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 12 (rewards catalogue) and 13 (basket) against the stand-in server. */
class BpRedemptionTest {
    private val rewards = BpServerSession.retrofit.create(BpRestRewardRepository::class.java)
    private val basket = BpServerSession.retrofit.create(BpRestBasketRepository::class.java)
    private val address = BpOrderAddress("Ana", "Gil", "ES", "M", "Madrid", "Gran Via 1", "28013")

    @Test
    fun memberSeesTheCatalogueAndPricesABasket() {
        val token = BpServerSession.signIn("bp-redemption@example.com")
        val catalogue = rewards.getRewards(token, "", "", "").blockingGet()
        assertTrue(catalogue.isNotEmpty())
        assertTrue(rewards.getRewardCategory(token).blockingGet().isNotEmpty())

        // Two coffees of the 150-point plan: the simulation prices them at 300 points.
        val simulation = basket.orderSimulate(token, null,
            BpOrderRequest(address, listOf(BpOrderReward(502, 2, 300)))).blockingGet()
        assertTrue(simulation.isSuccessful)
        assertEquals(300L, simulation.body()!!.points)
    }

    @Test
    fun aStalePriceIsRefusedWithAViolation() {
        val token = BpServerSession.signIn("bp-redemption-stale@example.com")
        // The request carries the points for the whole quantity: 100 for two 150-point coffees is wrong.
        val response = basket.orderSimulate(token, null,
            BpOrderRequest(address, listOf(BpOrderReward(502, 2, 100)))).blockingGet()
        assertEquals(400, response.code())
        assertTrue(response.errorBody()!!.string().contains("PRICE_CHANGED"))
    }

    @Test
    fun anOrderIssuesTheRewardsCouponAndAskingTooMuchIsRefused() {
        val token = BpServerSession.signIn("bp-redemption-order@example.com")
        val order = basket.order(token, null, false,
            BpOrderRequest(address, listOf(BpOrderReward(502, 1, 150)))).blockingGet()
        assertTrue(order.isSuccessful)
        assertTrue(order.body()!!.orderId > 0)
        assertEquals(1, order.body()!!.issuedCoupons.size)

        // The welcome points (500) minus the coffee (150) do not cover the mug (2500).
        val tooMuch = basket.order(token, null, false,
            BpOrderRequest(address, listOf(BpOrderReward(505, 1, 2500)))).blockingGet()
        assertEquals(400, tooMuch.code())
        assertTrue(tooMuch.errorBody()!!.string().contains("TRN_NOT_ENOUGH_POINTS"))
    }
}
