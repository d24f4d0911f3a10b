/*
 * Checks coupons in the launched app. One test opens the list from the menu and then a coupon's
 * details by tapping its row; two others store coupons straight into the repository and read the
 * use case's sorted lists back. store and titles turn the save and the stream into blocking steps,
 * so each assertion runs on data already stored and emitted.
 */
package com.talronor.clm.mobile.bp.coupon

import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.COUPON_DETAILS_SCREEN
import com.talronor.clm.mobile.bp.COUPON_SCREEN_FROM_MENU
import com.talronor.clm.mobile.bp.coupon.data.model.BpCouponDataContract
import com.talronor.clm.mobile.bp.coupon.data.model.realm.BpCoupon
import com.talronor.clm.mobile.bp.transactions.BpMemberApp
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 11 (coupons: list and details) through the app. */
@RunWith(RobolectricTestRunner::class)
class BpCouponTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    @Test
    fun theWelcomeCouponIsListedAndOpensItsDetails() {
        val activity = BpMemberApp.launchSignedIn("coupons-job@example.com")

        BpHost.navigator.navigate(COUPON_SCREEN_FROM_MENU)
        // The title is awaited in the screen's texts before the row is tapped; on the details
        // screen both the description and the title must show.
        BpMemberApp.await { "20% off a car wash" in BpMemberApp.screenTexts(activity) }
        BpMemberApp.tapRow(BpMemberApp.shown(activity), "20% off a car wash")

        BpMemberApp.await { BpHost.navigator.currentScreen() is COUPON_DETAILS_SCREEN
            && "Welcome gift: 20% off any car wash programme." in BpMemberApp.screenTexts(activity) }
        assertTrue(BpMemberApp.screenTexts(activity).contains("20% off a car wash"))
    }

    /** Stores [coupons] as the coupon sync does (off the main thread). */
    private fun store(coupons: List<BpCoupon>) =
        Thread { BpHost.app.kodein.instance<BpCouponContract.BpCouponRepository>().save(coupons) }.apply { start(); join() }

    /**
     * titles keeps the last list emitted and waits on the main looper until one has come; the join
     * in store has already made the save finish before this subscribes.
     */
    private fun titles(coupons: Observable<List<BpCouponDataContract.BpCoupon>>): List<String> {
        var titles: List<String>? = null
        coupons.subscribe { list -> titles = list.map { it.title } }
        BpHost.awaitMain { titles != null }
        return titles!!
    }

    @Test
    fun aCouponWithoutAnExpiryDateIsListedAfterTheExpiringOnes() {
        BpHost.launchPastSplash()
        // The sync leaves a coupon without expiry date unflagged and its expiry millis at zero.
        store(listOf(BpCoupon(id = 1, status = "I", title = "Open-ended"),
            BpCoupon(id = 2, status = "I", title = "Soon", expiryDateLong = 1_000L, hasExpiryDate = true)))

        // Coupon 1 has the smallest expiry value (zero) yet must come last, so the order is not a
        // plain ascending sort on expiryDateLong: coupons without the flag go after the flagged
        // ones.
        assertEquals(listOf("Soon", "Open-ended"), titles(BpHost.app.kodein.instance<BpCouponContract.BpCouponUseCase>().getSortedActiveCoupons()))
    }

    @Test
    fun theHomeListHoldsTheTenSoonestToExpire() {
        BpHost.launchPastSplash()
        // Eleven coupons, stored from the latest expiry to the soonest.
        store((1..11).map { BpCoupon(id = it.toLong(), status = "I", title = "C$it", expiryDateLong = 1_000L * (12 - it), hasExpiryDate = true) })

        // Expiries run from 11000 for C1 down to 1000 for C11, so the ten soonest in ascending
        // expiry are C11 to C2, and C1, at 11000, is the one left out.
        assertEquals((11 downTo 2).map { "C$it" }, titles(BpHost.app.kodein.instance<BpCouponContract.BpCouponUseCase>().getHomeCoupons()))
    }
}
