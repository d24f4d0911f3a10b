package com.talronor.clm.mobile.bp.coupon

import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.COUPON_DETAILS_SCREEN
import com.talronor.clm.mobile.bp.COUPON_SCREEN_FROM_MENU
import com.talronor.clm.mobile.bp.transactions.BpMemberApp
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 11 (coupons: list and details) through the app. */
@RunWith(RobolectricTestRunner::class)
class BpCouponTest {
    /**
     * The server starts once before any test of the class, and every test here shares it.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    @Test
    fun theWelcomeCouponIsListedAndOpensItsDetails() {
        val activity = BpMemberApp.launchSignedIn("coupons-job@example.com")

        BpHost.navigator.navigate(COUPON_SCREEN_FROM_MENU)
        // The list fills in after the screen opens, so the row must be waited for before it can be
        // tapped.
        BpMemberApp.await { "20% off a car wash" in BpMemberApp.screenTexts(activity) }
        BpMemberApp.tapRow(BpMemberApp.shown(activity), "20% off a car wash")

        // The details screen counts as open only once the screen is shown and its description text
        // is drawn.
        BpMemberApp.await { BpHost.navigator.currentScreen() is COUPON_DETAILS_SCREEN
            && "Welcome gift: 20% off any car wash programme." in BpMemberApp.screenTexts(activity) }
        // The coupon's title still shows on the details screen.
        assertTrue(BpMemberApp.screenTexts(activity).contains("20% off a car wash"))
    }
}
