/*
 * Runs mobile fuel payments through the whole app, with a member signed in through BpMemberApp and
 * screens reached through the navigator. Cards are added and transactions authorized through
 * BpPaymentSession. payAtPump is the shared path from the payment details screen. It waits for the
 * chosen card, taps pump and fuel, scrolls to the continue button, taps it and answers the
 * device-credential request with success. The tests then follow the status screens the app moves
 * to and compare them with transaction states read back from the server. They cover 3-D Secure,
 * cancelling, uncompleted and in-progress payments, Google Pay and coupon details. Each step polls
 * a condition through await until the app has caught up.
 */
package com.talronor.clm.mobile.bp.payment

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import com.talronor.clm.mobile.bp.ABORTED_TRANSACTION_STATUS_SCREEN
import com.talronor.clm.mobile.bp.AUTHORIZED_TRANSACTION_STATUS_SCREEN
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.COUPON_DETAILS_PAYMENT_SCREEN
import com.talronor.clm.mobile.bp.FINISHED_TRANSACTION_STATUS_SCREEN
import com.talronor.clm.mobile.bp.PAYMENT_DETAILS_SCREEN
import com.talronor.clm.mobile.bp.PAYMENT_SCREEN
import com.talronor.clm.mobile.bp.PENDING_TRANSACTION_STATUS_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.UNCOMPLETED_TRANSACTION_STATUS_SCREEN
import com.talronor.clm.mobile.bp.WEB_VIEW_3DS_SCREEN
import com.talronor.clm.mobile.bp.location.BpStationsJobTest.Companion.standAt
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpCommonTransactionStatusTransfer
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.PaymentStatusDirection
import com.talronor.clm.mobile.bp.payment.BpPaymentSession.open
import com.talronor.clm.mobile.bp.payment.BpPaymentSession.request
import com.talronor.clm.mobile.bp.payment.BpPaymentSession.stateOf
import com.talronor.clm.mobile.bp.login.BpSignIn.await
import com.talronor.clm.mobile.bp.transactions.BpMemberApp
import com.talronor.clm.mobile.bp.transactions.BpMemberApp.await
import com.talronor.clm.mobile.bp.transactions.BpMemberApp.launchSignedIn
import com.talronor.clm.mobile.bp.transactions.BpMemberApp.screen
import com.talronor.clm.mobile.bp.payment.BpPaymentSession.status
import com.talronor.clm.mobile.bp.payment.presentation.pay.BpPaymentScreen
import com.talronor.clm.mobile.bp.payment.presentation.pay.details.BpPaymentDetailsScreen
import com.talronor.clm.mobile.bp.payment.presentation.pay.details.secure.BpWeb3dsScreen
import com.talronor.clm.mobile.bp.payment.presentation.pay.status.pending.BpPendingTransactionStatusScreen
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import com.google.android.gms.wallet.PaymentsClient

/**
 * Job 15 (mobile fuel payment) through the whole app: BpEsActivity, the app's graph, the stand-in
 * server on localhost, a member signed in through the app's login use case.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BpFuelPaymentTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    private val navigator get() = BpHost.navigator
    /** Station 101 found (or [detected] by the app); the member taps pump 2 and diesel, keeps the card the screen picked, continues and confirms the device credential. */
    private fun payAtPump(activity: Activity, mopId: Long, detected: Boolean = false) {
        // With detected set, the app has already opened the details screen for the station it
        // found, so stations are loaded and the screen opened here only in the other case.
        if (!detected) {
            BpPaymentSession.loadStations()
            navigator.navigate(PAYMENT_DETAILS_SCREEN, 101L)
        }
        val details = screen<BpPaymentDetailsScreen>(activity)
        // The details screen picks a payment method by itself; the test goes on only once that
        // method is the card it added.
        await { stateOf<BpPaymentContract.BpPaymentDetailsViewState>(details).paymentMethod?.mopId == mopId }
        val list = details.findViewById<CLMListView>(R.id.screen_payment_details_q8_list_view).recyclerView
        // Waits for the grid to have its 12 children; the child at index 1 is then tapped, which
        // the first test checks as pump number 2.
        await { (firstOf(list) { it is GridLayout } as GridLayout?)?.childCount == 12 }
        (firstOf(list) { it is GridLayout } as GridLayout).getChildAt(1).performClick()
        // The fuel row appears once a pump is chosen; the parent of its label is the row tapped
        // next.
        await { firstOf(list) { it is TextView && it.text.toString() == "Diésel" } != null }
        (firstOf(list) { it is TextView && it.text.toString() == "Diésel" }!!.parent as View).performClick()
        // Scrolling to the last row lays out the continue button, which button() only finds while
        // it is shown.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val next = activity.getString(R.string.confirmation_button_continue)
        await { button(list, next)?.isEnabled == true }
        // The next lines expect a device-credential activity started for result, so the shadow
        // keyguard reports a secure device before the tap.
        shadowOf(activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setIsDeviceSecure(true)
        button(list, next)!!.performClick()
        val credential = shadowOf(activity).nextStartedActivityForResult
        // Returning RESULT_OK for that intent plays the member confirming the credential.
        shadowOf(activity).receiveResult(credential.intent, Activity.RESULT_OK, null)
    }

    /** The button shown under [root] with the word [word], as the member finds it. */
    private fun button(root: View, word: String) = firstOf(root) { it is CLMButton && it.isShown && it.text.toString() == word }

    /**
     * Runs a pre-order, depth-first search: the root itself is tested first, then each child's
     * subtree in order, and null comes back if nothing matches.
     */
    private fun firstOf(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) firstOf(view.getChildAt(i), match)?.let { return it }
        return null
    }

    @Test
    fun aPaymentAtAPumpIsAuthorizedThenFinished() {
        standAt(40.42036, -3.70754) // at BP Gran Vía (101)
        val activity = launchSignedIn("pay-fleet@example.com")
        // addCard returns the card's mop id, which the details screen must pick and the server
        // must record.
        val mopId = BpPaymentSession.addCard("fleet", "7077000000000011")

        // No payment in progress and Google Pay not ready: start goes the card route, where the
        // pending check sends the member on to find the station, which is detected and passed on.
        navigator.navigate(PAYMENT_SCREEN)
        val paymentScreen = screen<BpPaymentScreen>(activity)
        // Waits for the pending check's status, UNDEFINED here, before start is tapped.
        await { stateOf<BpPaymentContract.BpPaymentViewState>(paymentScreen).data?.status == "UNDEFINED" }
        button(paymentScreen, activity.getString(R.string.labels_pay_button_start))!!.performClick()
        await { navigator.currentScreen() is PAYMENT_DETAILS_SCREEN }
        // detected = true because the app found station 101 from the position set at the start and
        // opened its details, so payAtPump must not open them again.
        payAtPump(activity, mopId, detected = true)

        // The status is checked on the server and the authorized screen shows.
        await { navigator.currentScreen() is AUTHORIZED_TRANSACTION_STATUS_SCREEN }
        // The transaction id is read back from the pending check, then the full transaction from
        // the server, to compare card, pump and status.
        val id = BpPaymentSession.payments.pendingMobileTransactionCheck().await().mobileTransactionId
        val payment = BpPaymentSession.payments.fetchSingleMobileTransactionFor(id).await()
        assertEquals(mopId, payment.mopId)
        assertEquals(2, payment.pumpNumber)
        assertEquals("AUTHORIZED", payment.status)

        // The pump reports the end of fuelling: the screen moves on to the finished payment.
        BpHost.server.finishFuelling(id, 40.0)
        // There is no further input here: the app must notice the finished fuelling by itself.
        await { navigator.currentScreen() is FINISHED_TRANSACTION_STATUS_SCREEN }
    }

    @Test
    fun aCardWithThreeDSecureIsAuthorizedOnTheBanksPage() {
        val activity = launchSignedIn("pay-3ds@example.com")
        val mopId = BpPaymentSession.addCard("credit", "4111111111111111")

        payAtPump(activity, mopId)

        // The bank's page opens in the app's web view; the bank confirms and sends the browser back.
        await { navigator.currentScreen() is WEB_VIEW_3DS_SCREEN }
        val web = screen<BpWeb3dsScreen>(activity).findViewById<WebView>(R.id.screen_web_3ds_q8_wv)
        // open takes the URL of the bank page that the web view loaded; its result is the return
        // address, checked against the app's configured credit authorization URI.
        val back = open(shadowOf(web).lastLoadedUrl)
        assertEquals(BpHost.app.kodein.instance<BpPaymentContract.PaymentConfiguration>().URI_CREDIT_PAYMENT_AUTHORIZATION, back)
        // Handing that address to the web view's client, as a load of it would, must bring the app
        // to the authorized screen.
        web.webViewClient.shouldOverrideUrlLoading(web, request(back!!))

        await { navigator.currentScreen() is AUTHORIZED_TRANSACTION_STATUS_SCREEN }
    }

    @Test
    fun cancellingAPendingPaymentShowsTheAbortedScreen() {
        val activity = launchSignedIn("pay-abort@example.com")
        val mopId = BpPaymentSession.addCard("credit", "4111111111111111")
        // authorize creates a transaction on the server without the UI, and it starts as PENDING.
        val id = BpPaymentSession.authorize(mopId)
        assertEquals("PENDING", status(id))

        // The pending screen is opened directly, with the card and transaction ids it works on.
        navigator.navigate(PENDING_TRANSACTION_STATUS_SCREEN,
            BpCommonTransactionStatusTransfer(mopId = mopId, mobileTransactionId = id, direction = PaymentStatusDirection.PENDING))
        screen<BpPendingTransactionStatusScreen>(activity)
            .findViewById<View>(R.id.screen_pending_transaction_status_q8_button_cancel).performClick()

        await { navigator.currentScreen() is ABORTED_TRANSACTION_STATUS_SCREEN }
        // The server must have aborted the transaction too, not only changed the screen.
        assertEquals("ABORTED", status(id))
    }

    @Test
    fun anUncompletedPaymentMovesOnWhenTheServerAuthorizesIt() {
        launchSignedIn("pay-uncompleted@example.com")
        val mopId = BpPaymentSession.addCard("fleet", "7077000000000011")
        val id = BpPaymentSession.authorize(mopId)

        navigator.navigate(UNCOMPLETED_TRANSACTION_STATUS_SCREEN,
            BpCommonTransactionStatusTransfer(mopId = mopId, mobileTransactionId = id, direction = PaymentStatusDirection.UNCOMPLETED))
        // Checked at once, because navigate switches the screen without a wait.
        assertTrue(navigator.currentScreen() is UNCOMPLETED_TRANSACTION_STATUS_SCREEN)

        // There is no tap here: the uncompleted screen must move on by itself once the server
        // reports the transaction authorized.
        await { navigator.currentScreen() is AUTHORIZED_TRANSACTION_STATUS_SCREEN }
    }

    @Test
    fun aPaymentInProgressIsContinuedFromThePaymentScreen() {
        val activity = launchSignedIn("pay-continue@example.com")
        // A transaction already authorized before the payment screen opens is what makes the
        // screen offer to continue.
        BpPaymentSession.authorize(BpPaymentSession.addCard("fleet", "7077000000000011"))

        // The payment screen checks for a pending transaction and offers to continue it.
        navigator.navigate(PAYMENT_SCREEN)
        val payment = screen<BpPaymentScreen>(activity)
        await { stateOf<BpPaymentContract.BpPaymentViewState>(payment).data != null }
        assertEquals("AUTHORIZED", stateOf<BpPaymentContract.BpPaymentViewState>(payment).data!!.status)
        val button = payment.findViewById<CLMButton>(R.id.screen_payment_q8_button_filling)
        assertEquals(activity.getString(R.string.labels_pay_button_continue), button.text.toString())
        // Continue must lead to the status screen of that transaction, which is the authorized
        // screen.
        button.performClick()

        await { navigator.currentScreen() is AUTHORIZED_TRANSACTION_STATUS_SCREEN }
    }

    @Test
    fun withGooglePayReadyStartAsksGooglePayInstead() {
        val activity = launchSignedIn("pay-gpay@example.com")
        // Ready is turned off again in finally, or later tests in the same process would take the
        // Google Pay route.
        PaymentsClient.setReadyToPay(true)
        try {
            navigator.navigate(PAYMENT_SCREEN)
            val payment = screen<BpPaymentScreen>(activity)
            await { stateOf<BpPaymentContract.BpPaymentViewState>(payment).data != null }
            button(payment, activity.getString(R.string.labels_pay_button_start))!!.performClick()
            // The stand-in leaves it unpaid (cancelled): the member stays on the payment screen.
            await { ShadowLog.getLogsForTag("Alex").any { it.msg == "paymentRequestCancel" } }
            assertTrue(navigator.currentScreen() is PAYMENT_SCREEN)
        } finally { PaymentsClient.setReadyToPay(false) }
    }

    @Test
    fun aCouponsDetailsOpenFromThePaymentDetails() {
        val activity = launchSignedIn("pay-coupon@example.com")
        BpPaymentSession.addCard("credit", "4111111111111111")
        BpPaymentSession.loadStations()
        navigator.navigate(PAYMENT_DETAILS_SCREEN, 101L)
        val list = screen<BpPaymentDetailsScreen>(activity).findViewById<CLMListView>(R.id.screen_payment_details_q8_list_view).recyclerView
        // The coupons are the last rows, below the fold once they have loaded: scrolled to, as the member does.
        await { list.scrollToPosition(list.adapter!!.itemCount - 1)
            list.findViewById<View>(R.id.item_payment_details_coupon_item_transparent_right_button)?.isShown == true }
        list.findViewById<View>(R.id.item_payment_details_coupon_item_transparent_right_button).performClick()

        // Takes the first couponNumber value from the member's coupons JSON on the server; that
        // number must then show on the details screen.
        val number = Regex("\"couponNumber\"\\s*:\\s*\"([^\"]+)\"").find(BpMemberApp.get("pay-coupon@example.com", "b2c/me/coupons"))!!.groupValues[1]
        await { navigator.currentScreen() is COUPON_DETAILS_PAYMENT_SCREEN && number in BpMemberApp.screenTexts(activity) }
    }
}
