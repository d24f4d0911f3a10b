/*
 * Covers e-mail verification and the one-time code dialog in the launched app. Accounts are
 * enrolled and activated through BpSignIn, codes are read from BpHost.server, and screens are
 * reached through the navigator or the router. Each test sets activity before the type and click
 * helpers are used. The two code-dialog tests recreate the activity through its controller, then
 * set activity again and look the dialog up anew in the rebuilt activity.
 */
package com.talronor.clm.mobile.bp.enroll

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.CONFIRMATION_RESEND_VERIFICATION_SCREEN
import com.talronor.clm.mobile.bp.LOGIN_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.RESEND_VERIFICATION_SCREEN
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.login.BpSignIn
import com.talronor.clm.mobile.bp.onetimepassword.BpOtpContract
import com.talronor.clm.mobile.bp.onetimepassword.presentation.BpOtpInsertCodeDialog
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** Job 5 (e-mail verification): the activation link opens the login screen and the account; a new link on request. */
@RunWith(RobolectricTestRunner::class)
class BpVerificationJobTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    private val navigator get() = BpHost.navigator
    private lateinit var activity: FragmentActivity

    private fun type(id: Int, text: String) = activity.findViewById<CLMEditText>(id).editInputText.setText(text)
    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    @Test
    fun theActivationLinkOpensTheAccount() {
        activity = BpHost.launchPastSplash().get()
        BpSignIn.enrol("link@example.com")
        // The code the server recorded for the login is the one an activation link would carry,
        // and !! fails the test at once if none was sent.
        val code = BpHost.server.lastVerificationCode("link@example.com")!!

        // The router is handed the register route with that code, as opening the link would, and
        // must land on the login screen with an alert dialog showing.
        BpHost.app.kodein.instance<Architecture.Router>().nextScreen(BpLoginContract.BpUriRoutes.BpUriRegisterRoute(code))
        BpHost.awaitMain { navigator.currentScreen() is LOGIN_SCREEN }
        BpHost.awaitMain { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }

        // The same sign-in check as in the enrolment test: BpSignIn.login must return false for
        // the activated account.
        assertTrue(!BpSignIn.login("link@example.com"))
    }

    @Test
    fun aNewLinkIsSentOnRequest() {
        activity = BpHost.launchPastSplash().get()
        BpSignIn.enrol("late@example.com")
        // The first code is kept so it can be compared with the one sent on request.
        val first = BpHost.server.lastVerificationCode("late@example.com")
        navigator.navigate(LOGIN_SCREEN)
        // idleMainLooper runs the pending main-thread work so the screen's views are in place
        // before they are clicked or typed into.
        ShadowLooper.idleMainLooper()

        click(R.id.screen_login_omv_button_resend_activation)
        BpHost.awaitMain { navigator.currentScreen() is RESEND_VERIFICATION_SCREEN }
        ShadowLooper.idleMainLooper()
        type(R.id.screen_resend_verification_email, "late@example.com")
        click(R.id.screen_resend_verification_send_button)
        BpHost.awaitMain { navigator.currentScreen() is CONFIRMATION_RESEND_VERIFICATION_SCREEN }

        // Asking again must record a different code for the same address.
        assertNotEquals(first, BpHost.server.lastVerificationCode("late@example.com"))
    }

    @Test
    fun anUnknownAddressIsMarkedOnTheField() {
        activity = BpHost.launchPastSplash().get()
        navigator.navigate(RESEND_VERIFICATION_SCREEN)
        ShadowLooper.idleMainLooper()

        type(R.id.screen_resend_verification_email, "ghost@example.com")
        click(R.id.screen_resend_verification_send_button)
        val email = activity.findViewById<CLMEditText>(R.id.screen_resend_verification_email)
        // The error reaches the field only after the request answers, so it is awaited, and the
        // screen must not move on to the confirmation.
        BpHost.awaitMain { email.error != null }

        assertEquals("No customer with this e-mail address", email.error.toString())
        assertTrue(navigator.currentScreen() is RESEND_VERIFICATION_SCREEN)
    }

    /**
     * codeBox finds the shown BpOtpInsertCodeDialog among the activity's fragments and returns its
     * window's root view, or null at any missing step, so it serves both as a wait condition and
     * as a lookup.
     */
    private fun codeBox(): View? =
        activity.supportFragmentManager.fragments.filterIsInstance<BpOtpInsertCodeDialog>().firstOrNull()?.dialog?.window?.decorView

    @Test
    fun theCodeEnteredAfterTheScreenTurnsSignsIn() {
        val controller = BpHost.launchPastSplash()
        activity = controller.get()
        BpSignIn.enrol("turn@example.com")
        BpSignIn.activate("turn@example.com")
        // With a code required for this login, pressing login opens the code dialog instead of
        // signing in.
        BpHost.server.setOtpRequired("turn@example.com", true)
        navigator.navigate(LOGIN_SCREEN)
        ShadowLooper.idleMainLooper()
        type(R.id.screen_login_omv_email_edit_text, "turn@example.com")
        type(R.id.screen_login_omv_password_edit_text, BpSignIn.PASSWORD)
        click(R.id.screen_login_omv_button_login)
        BpHost.awaitMain { codeBox() != null }

        // recreate rebuilds the activity as a screen turn would; activity is reassigned and
        // codeBox awaited again, since the dialog must come back in the new activity's fragment
        // manager.
        activity = controller.recreate().get()
        BpHost.awaitMain { codeBox() != null }
        // The code typed is the last one the server issued for the login, and verify must leave
        // the login screen with the user signed in.
        codeBox()!!.findViewById<CLMEditText>(R.id.insert_code_verificationCodeEditText).editInputText
            .setText(BpHost.server.lastOtpCode("turn@example.com"))
        codeBox()!!.findViewById<View>(R.id.confirm_verification_verify_button).performClick()
        BpHost.awaitMain { navigator.currentScreen() !is LOGIN_SCREEN }
        assertTrue(BpHost.app.kodein.instance<UserContract.UserUseCase>().isLogged())
    }

    @Test
    fun theCodeSentAgainNoteStaysWhenTheScreenTurns() {
        val controller = BpHost.launchPastSplash()
        activity = controller.get()
        // The dialog is shown directly with a listener that does nothing, so only the dialog's own
        // state decides whether the note shows.
        navigator.showCLMDialog(BpOtpInsertCodeDialog.getInstance(object : BpOtpContract.BpOtpListener {
            override fun onSmsCodeChanged(smsCode: String) {}
            override fun onVerifyClicked() {}
            override fun onSendAgainClicked() {}
            override fun onCloseClicked() {}
        }, showSendAgainMessage = true))
        BpHost.awaitMain { codeBox() != null }

        activity = controller.recreate().get()
        BpHost.awaitMain { codeBox() != null }
        // After the rebuild the send-again note must still be visible, so showSendAgainMessage has
        // to carry over to the recreated dialog.
        assertEquals(View.VISIBLE, codeBox()!!.findViewById<View>(R.id.insert_code_code_send_again_message).visibility)
    }
}
