/*
 * These Robolectric tests drive the card screens end to end against a server started once for the
 * class. Each test signs in its own user through BpMemberApp, moves between screens with
 * BpHost.navigator, fills fields and clicks buttons. It then polls with BpMemberApp.await until
 * the server's answer appears in the views or in the navigator's current screen. The link helper
 * is shared by the link tests. The last test skips the server and builds a BpSpinner directly on
 * the activity returned by launchPastSplash.
 */
package com.talronor.clm.mobile.bp.card

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.CARD_SCREEN
import com.talronor.clm.mobile.bp.CONFIRMATION_ORDER_CARD_SCREEN
import com.talronor.clm.mobile.bp.LINK_CARD_CONFIRMATION_SCREEN
import com.talronor.clm.mobile.bp.LINK_CARD_SCREEN
import com.talronor.clm.mobile.bp.ORDER_CARD_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.card.presentation.card.BpCardScreen
import com.talronor.clm.mobile.bp.card.presentation.link.BpLinkCardScreen
import com.talronor.clm.mobile.bp.card.presentation.order.BpOrderCardScreen
import com.talronor.clm.mobile.bp.location.BpStationsJobTest.Companion.standAt
import com.talronor.clm.mobile.bp.transactions.BpMemberApp
import com.talronor.clm.mobile.bp.util.component.BpSpinner
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 17 (loyalty cards: the virtual card with its QR code, link a card, order a card) through the app. */
@RunWith(RobolectricTestRunner::class)
class BpCardTest {

    /**
     * The server lives for the whole class, and every test signs in with a distinct email.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    /**
     * The helper types the number and presses send but does not wait. Callers await the outcome
     * themselves, because the reply arrives later.
     */
    private fun link(activity: android.app.Activity, number: String): BpLinkCardScreen {
        BpHost.navigator.navigate(LINK_CARD_SCREEN)
        val screen = BpMemberApp.screen<BpLinkCardScreen>(activity)
        screen.findViewById<CLMEditText>(R.id.screen_link_card_q8_card).editInputText.setText(number)
        screen.findViewById<View>(R.id.screen_link_card_q8_send_button).performClick()
        return screen
    }

    @Test
    fun theVirtualCardShowsItsQrCodeAndAnotherCardIsLinked() {
        val activity = BpMemberApp.launchSignedIn("bp-cards@example.com")
        BpHost.navigator.navigate(CARD_SCREEN)
        val card = BpMemberApp.screen<BpCardScreen>(activity)
        // The card number label is filled only after loading, so the image check waits for it
        // first.
        BpMemberApp.await { card.findViewById<CLMLabel>(R.id.cardNumber).text.isNotEmpty() }
        assertNotNull(card.findViewById<ImageView>(R.id.cardImage).drawable)

        val first = link(activity, "7076500000017")
        // Success depends only on reaching the confirmation screen. The first lambda gathers the
        // screen texts and the field error for awaitThat.
        BpMemberApp.awaitThat({ BpMemberApp.texts(first) + first.findViewById<CLMEditText>(R.id.screen_link_card_q8_card).error }) { BpHost.navigator.currentScreen() is LINK_CARD_CONFIRMATION_SCREEN }
    }

    @Test
    fun aCardTheServerDoesNotKnowIsRefusedUnderTheField() {
        val activity = BpMemberApp.launchSignedIn("bp-cards-unknown@example.com")
        val screen = link(activity, "7000123456789")
        val field = screen.findViewById<CLMEditText>(R.id.screen_link_card_q8_card)
        // The error is set once the server refuses the card, so the test waits for it to be
        // non-null before comparing the message, which embeds the typed number.
        BpMemberApp.await { field.error != null }
        assertEquals("No card with number 7000123456789", field.error.toString())
        // A refusal leaves the navigator on the link screen.
        assertTrue(BpHost.navigator.currentScreen() is LINK_CARD_SCREEN)
    }

    @Test
    fun aPlasticCardIsOrderedToTheAddressTypedIn() {
        val activity = BpMemberApp.launchSignedIn("bp-card-order@example.com")
        BpHost.navigator.navigate(ORDER_CARD_SCREEN)
        val form = BpMemberApp.screen<BpOrderCardScreen>(activity)
        val reason = form.findViewById<BpSpinner>(R.id.screen_order_card_q8_reason_spinner)
        val type = form.findViewById<BpSpinner>(R.id.screen_order_card_q8_type_spinner)
        // setItem is retried inside await until it returns true for both codes. Only then are both
        // spinners known to hold their items.
        BpMemberApp.await { reason.setItem("LOST") && type.setItem("R") }
        // The map pairs each address field id with its text and sets them in one pass.
        mapOf(R.id.screen_order_card_q8_street to "Gran Via", R.id.screen_order_card_q8_street_number to "12",
            R.id.screen_order_card_q8_zip_code to "28013", R.id.screen_order_card_q8_community to "Madrid")
            .forEach { (id, text) -> form.findViewById<CLMEditText>(id).editInputText.setText(text) }
        form.findViewById<View>(R.id.screen_order_card_q8_send_button).performClick()

        BpMemberApp.await { BpHost.navigator.currentScreen() is CONFIRMATION_ORDER_CARD_SCREEN }
    }

    @Test
    fun aPlaceWithNoKnownAddressEndsTheLookupWithTheLocationError() {
        val activity = BpMemberApp.launchSignedIn("bp-card-locate@example.com")
        standAt(40.4500, -3.6896) // the geocoder knows no address here
        BpHost.navigator.navigate(ORDER_CARD_SCREEN)
        // Clicking the location button starts the lookup that the geocoder cannot resolve.
        BpMemberApp.screen<BpOrderCardScreen>(activity).findViewById<View>(R.id.screen_order_card_q8_location).performClick()

        // The snackbar text is found through the Material library's id on the decor view. The ?.
        // chain covers the time before any snackbar is shown.
        BpMemberApp.await { activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            ?.text?.toString() == activity.getString(R.string.order_card_location_error) }
    }

    @Test
    fun anOrderReasonNoLongerListedIsDroppedWithTheNewList() {
        // The spinner is built on the launched activity, with no screen or server behind it.
        val spinner = BpSpinner(BpHost.launchPastSplash().get())
        spinner.setItems(listOf("P" to "Pick", "LOST" to "Lost", "DAMAGED" to "Damaged"))
        // setItem returns true when the code is in the current items.
        assertTrue(spinner.setItem("DAMAGED"))
        assertEquals("DAMAGED", spinner.getItemCode())

        // The new list lacks DAMAGED, so the selection is dropped and getItemCode returns an empty
        // string instead of the old code.
        spinner.setItems(listOf("P" to "Pick", "LOST" to "Lost"))
        assertEquals("", spinner.getItemCode())
    }
}
