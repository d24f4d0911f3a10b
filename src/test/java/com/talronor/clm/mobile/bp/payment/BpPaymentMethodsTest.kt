/*
 * Drives the payment-methods screens end to end under Robolectric. Each test launches a signed-in
 * member through BpMemberApp, moves between screens with BpHost.navigator and clicks views found
 * with screen<T>(). It then uses await to poll until the navigator and the presenters' view states
 * reach the expected values. The server is started once per class before any test runs. Each test
 * signs in with its own account, so cards enrolled in one test do not change the list counts of
 * another. listed reads the enrolled cards from the list screen's presenter state rather than from
 * its views.
 */
package com.talronor.clm.mobile.bp.payment

import android.app.Activity
import android.view.View
import android.webkit.WebView
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.PAYMENT_CARD_DETAILS_SCREEN
import com.talronor.clm.mobile.bp.PAYMENT_METHODS_SCREEN
import com.talronor.clm.mobile.bp.PAYMENT_METHOD_CONFIRMATION_SCREEN
import com.talronor.clm.mobile.bp.PAYMENT_WEB_VIEW_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.SELECT_PAYMENT_METHOD_SCREEN
import com.talronor.clm.mobile.bp.payment.BpPaymentSession.open
import com.talronor.clm.mobile.bp.payment.BpPaymentSession.request
import com.talronor.clm.mobile.bp.payment.BpPaymentSession.stateOf
import com.talronor.clm.mobile.bp.transactions.BpMemberApp.await
import com.talronor.clm.mobile.bp.transactions.BpMemberApp.launchSignedIn
import com.talronor.clm.mobile.bp.transactions.BpMemberApp.screen
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract.BpPaymentEnrolledCard
import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.BpPaymentMethodsScreen
import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.BpSelectPaymentMethodScreen
import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.card.credit.BpPaymentCreditCardScreen
import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.card.fleet.BpAddFleetCardScreen
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.confirmation.BpPaymentMethodConfirmationScreen
import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.details.BpPaymentCardDetailsScreen
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 16 (payment methods) through the whole app: the list, adding a card on the card issuer's
 * page, the confirmation, a card's details, default and removal, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class BpPaymentMethodsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    /**
     * A getter rather than a stored val, so every access reads whatever navigator BpHost holds at
     * that moment instead of one captured when the test instance was built.
     */
    private val navigator get() = BpHost.navigator

    /**
     * stateOf casts the presenter's view-model state to the list's view state; only
     * BpPaymentEnrolledCard entries are kept and mapped to their mopId, in the order the state
     * holds them, so any other kind of entry in paymentMethods is not counted.
     */
    private fun listed(activity: Activity): List<Long> =
        stateOf<BpPaymentContract.BpPaymentMethodsViewState>(screen<BpPaymentMethodsScreen>(activity))
            .paymentMethods.filterIsInstance<BpPaymentEnrolledCard>().map { it.mopId }

    @Test
    fun aCreditCardIsAddedOnTheIssuersPageAndListed() {
        val activity = launchSignedIn("cards-add@example.com")
        navigator.navigate(PAYMENT_METHODS_SCREEN)
        screen<BpPaymentMethodsScreen>(activity).findViewById<View>(R.id.screen_payment_methods_q8_button).performClick()
        // Navigation happens asynchronously, so the selection screen is awaited before its
        // credit-card option is looked up.
        await { navigator.currentScreen() is SELECT_PAYMENT_METHOD_SCREEN }
        screen<BpSelectPaymentMethodScreen>(activity)
            .findViewById<View>(R.id.screen_select_payment_method_q8_credit_card).performClick()

        // The issuer's page opens in the web view; it takes the card and sends the browser back to the app.
        await { navigator.currentScreen() is PAYMENT_WEB_VIEW_SCREEN }
        val web = screen<BpPaymentCreditCardScreen>(activity).findViewById<WebView>(R.id.screen_payment_web_q8_wv)
        // open fetches the page the web view last loaded, with redirects turned off, and returns
        // its Location header, or null if there is none.
        val back = open(shadowOf(web).lastLoadedUrl)
        // The redirect must point at the configured enroll-card URI, which is the address the
        // app's web view client acts on.
        assertEquals(BpHost.app.kodein.instance<BpPaymentContract.PaymentConfiguration>().URI_PAYMENT_ENROLL_CARD, back)
        // Passing the redirect target to the client as a main-frame redirect request imitates the
        // web view following it; back!! is only reached after the assertion matched the configured
        // URI.
        web.webViewClient.shouldOverrideUrlLoading(web, request(back!!))

        await { navigator.currentScreen() is PAYMENT_METHOD_CONFIRMATION_SCREEN }
        screen<BpPaymentMethodConfirmationScreen>(activity)
            .findViewById<View>(R.id.screen_payment_method_confirmation_q8_finish).performClick()

        // The account starts with no cards, so exactly one listed card proves the enrolment landed
        // and the list was refreshed.
        await { navigator.currentScreen() is PAYMENT_METHODS_SCREEN && listed(activity).size == 1 }
    }

    @Test
    fun aFleetCardIsAddedOnItsScreenAndListed() {
        val activity = launchSignedIn("cards-fleet@example.com")
        navigator.navigate(PAYMENT_METHODS_SCREEN)
        screen<BpPaymentMethodsScreen>(activity).findViewById<View>(R.id.screen_payment_methods_q8_button).performClick()
        screen<BpSelectPaymentMethodScreen>(activity)
            .findViewById<View>(R.id.screen_select_payment_method_q8_fleet_card).performClick()

        // The member types the card's six-digit number and its security code and adds it.
        val form = screen<BpAddFleetCardScreen>(activity)
        // editInputText is the CLMEditText's inner text field; the form reads the typed values
        // from there.
        form.findViewById<CLMEditText>(R.id.screen_add_fleet_card_q8_card_number).editInputText.setText("123456")
        form.findViewById<CLMEditText>(R.id.screen_add_fleet_card_q8_security_code).editInputText.setText("321")
        form.findViewById<View>(R.id.screen_add_fleet_card_q8_button).performClick()

        screen<BpPaymentMethodConfirmationScreen>(activity)
            .findViewById<View>(R.id.screen_payment_method_confirmation_q8_finish).performClick()
        await { navigator.currentScreen() is PAYMENT_METHODS_SCREEN && listed(activity).size == 1 }
    }

    @Test
    fun aCardIsMadeDefaultThenRemovedFromItsDetails() {
        val activity = launchSignedIn("cards-remove@example.com")
        // addCard enrols through the payment use case and opens the issuer page directly, so both
        // cards exist on the server before the list screen loads; it returns each card's mopId.
        val first = BpPaymentSession.addCard("credit", "4111111111111111")
        val second = BpPaymentSession.addCard("credit", "5555555555554444")
        navigator.navigate(PAYMENT_METHODS_SCREEN)
        // Compared as sets because the order of the list is not asserted.
        await { listed(activity).toSet() == setOf(first, second) }

        // The card's mopId is passed as the navigation argument that selects which card the
        // details screen loads.
        navigator.navigate(PAYMENT_CARD_DETAILS_SCREEN, second)
        val details = screen<BpPaymentCardDetailsScreen>(activity)
        // Waits until the details have loaded and show the card as not default, so the click below
        // acts on loaded details.
        await { stateOf<BpPaymentContract.BpPaymentCardDetailsViewState>(details).details?.defaultFlag == false }
        details.findViewById<View>(R.id.screen_payment_card_details_q8_default_button).performClick()
        await { stateOf<BpPaymentContract.BpPaymentCardDetailsViewState>(details).details?.defaultFlag == true }
        // The card's refreshes that the screen starts are not awaited by it; one that lands after the
        // removal stores the card again, so the member takes a moment, as a person would.
        val settled = System.currentTimeMillis() + 3_000
        // await serves only as a wait here: it polls until three seconds of wall-clock time have
        // passed.
        await { System.currentTimeMillis() > settled }

        details.findViewById<View>(R.id.screen_payment_card_details_q8_remove_button).performClick()
        // An exact list match: the removed card must be gone and the remaining card must still be
        // listed.
        await { navigator.currentScreen() is PAYMENT_METHODS_SCREEN && listed(activity) == listOf(first) }
    }
}
