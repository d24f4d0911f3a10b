/*
 * Checks the virtual pot flow end to end. A member is enrolled on the server and signed in through
 * the app, the station list is loaded, and the screen for station 101 is opened. sendAtGranVia
 * taps pump 2 and the member's single coupon, then presses continue, and each test waits for the
 * navigator to reach the success or the error screen. The second test first spends the coupon
 * through the server's own endpoint, so the app's send finds it already used.
 */
package com.talronor.clm.mobile.bp.virtual_pot

import android.view.View
import android.widget.GridLayout
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.VIRTUAL_POT_SCREEN
import com.talronor.clm.mobile.bp.VIRTUAL_POT_SCREEN_SEND_ERROR
import com.talronor.clm.mobile.bp.VIRTUAL_POT_SCREEN_SEND_SUCCESS
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.transactions.BpMemberApp
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 21 (virtual pot: send coupons to a pump, success and error screens) through the app. */
@RunWith(RobolectricTestRunner::class)
class BpVirtualPotTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    /**
     * Takes the first couponNumber from the member's coupon list JSON; the !! fails the test at
     * once if the list holds none.
     */
    private fun couponNumberOf(email: String): String =
        Regex("\"couponNumber\"\\s*:\\s*\"([^\"]+)\"").find(BpMemberApp.get(email, "b2c/me/coupons"))!!.groupValues[1]

    /** At the station the member picks pump 2 and their one coupon, and sends them. */
    private fun sendAtGranVia(email: String) {
        val activity = BpHost.launchPastSplash().get()
        BpMemberApp.signIn(email)
        var stations = false
        // Loads the stations before the screen opens; the flag turns true on success, and any
        // error is rethrown so that the test fails.
        BpHost.app.kodein.instance<BpLocationContract.BpLocationUseCase>().updateLocations().subscribe({ stations = true }, { throw it })
        BpMemberApp.await { stations }
        BpHost.navigator.navigate(VIRTUAL_POT_SCREEN, 101L)   // the station detection hands over the station's id

        BpMemberApp.await { activity.findViewById<View>(R.id.screen_virtual_pot_q8_grid) != null }
        val screen = BpMemberApp.shown<BpVirtualPotScreen>(activity)
        val pumps = screen.findViewById<GridLayout>(R.id.screen_virtual_pot_q8_grid)
        val coupons = screen.findViewById<CLMListView>(R.id.screen_virtual_pot_coupon_list_q8).recyclerView
        // Waits until the grid holds 12 pumps and the list holds one coupon row; the indexes below
        // rely on both, so getChildAt(1) is the second pump.
        BpMemberApp.await { pumps.childCount == 12 && coupons.childCount == 1 }
        pumps.getChildAt(1).performClick()
        coupons.getChildAt(0).findViewById<View>(R.id.item_virtual_pot_transparent_left_button).performClick()
        screen.findViewById<View>(R.id.screen_virtual_pot_q8_continue_button).performClick()
    }

    @Test
    fun theMembersCouponIsSentToPumpTwo() {
        BpMemberApp.enrol("pot-job@example.com")
        sendAtGranVia("pot-job@example.com")

        BpMemberApp.await { BpHost.navigator.currentScreen() is VIRTUAL_POT_SCREEN_SEND_SUCCESS }
        val used = BpMemberApp.get("pot-job@example.com", "b2c/me/coupons")
        // A status of U in the coupon list after the send counts as the coupon being used; the
        // whole body is passed as the failure message.
        assertTrue(used, Regex("\"status\"\\s*:\\s*\"U\"").containsMatchIn(used))
    }

    @Test
    fun aCouponAlreadyUsedAtThePumpShowsTheErrorScreen() {
        val email = "pot-used@example.com"
        BpMemberApp.enrol(email)
        // Used at the pump with the card before the app sends it.
        BpMemberApp.call("b2c/me/transactions/virtual-pot",
            BpMemberApp.json("""{"locationCode":"ES0101","pumpNo":1,"coupons":["${couponNumberOf(email)}"]}"""), BpMemberApp.token(email))

        sendAtGranVia(email)

        BpMemberApp.await { BpHost.navigator.currentScreen() is VIRTUAL_POT_SCREEN_SEND_ERROR }
        val activity = BpHost.app.kodein.instance<com.talronor.clm.mobileapp.core.util.ActivityWrapper>().activity!!
        // The error text can appear after the screen has changed, so it is polled separately;
        // screenTexts returns an empty list while the screen is still being placed.
        BpMemberApp.await { BpMemberApp.screenTexts(activity).any { "cannot be used" in it } }
    }
}
