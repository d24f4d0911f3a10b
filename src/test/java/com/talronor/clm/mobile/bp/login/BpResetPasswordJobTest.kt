/*
 * Drives the forgotten-password flow through the UI. An enrolled, activated member asks for a
 * reset from the login screen and the app shows the confirmation. The token the server recorded is
 * then routed to the app as the e-mailed link would be, and a new password is set there. A second
 * test checks that an unknown login leaves the form showing a snackbar. Each screen step waits on
 * the navigator, then idles the main looper so the new screen's views exist before they are
 * filled.
 */
package com.talronor.clm.mobile.bp.login

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.CHANGE_PASSWORD_LINK_SCREEN
import com.talronor.clm.mobile.bp.CONFIRMATION_RESET_PASSWORD_SCREEN
import com.talronor.clm.mobile.bp.LOGIN_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.RESET_PASSWORD_SCREEN
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Job 6 (reset password): the forgotten-password form, its confirmation, then the e-mailed link sets a new password. */
@RunWith(RobolectricTestRunner::class)
class BpResetPasswordJobTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    private val navigator get() = BpHost.navigator
    private lateinit var activity: FragmentActivity

    private fun type(id: Int, text: String) = activity.findViewById<CLMEditText>(id).editInputText.setText(text)
    private fun click(id: Int) = activity.findViewById<View>(id).performClick()
    /**
     * Null while no Material snackbar is shown, which lets the second test wait until one appears.
     */
    private fun snackbar() = activity.window.decorView
        .findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun aForgottenPasswordIsResetThroughTheEmailedLink() {
        activity = BpHost.launchPastSplash().get()
        BpSignIn.enrol("rita@example.com")
        BpSignIn.activate("rita@example.com")
        navigator.navigate(LOGIN_SCREEN)
        ShadowLooper.idleMainLooper()

        click(R.id.screen_login_omv_button_forgot_password)
        BpHost.awaitMain { navigator.currentScreen() is RESET_PASSWORD_SCREEN }
        ShadowLooper.idleMainLooper()
        type(R.id.screen_reset_password_login, "rita@example.com")
        type(R.id.screen_reset_password_email, "rita@example.com")
        click(R.id.screen_reset_password_send_button)
        BpHost.awaitMain { navigator.currentScreen() is CONFIRMATION_RESET_PASSWORD_SCREEN }

        // The reset token the server holds for this address; the !! fails the test when none was
        // issued.
        val token = BpHost.server.lastPasswordResetToken("rita@example.com")!!
        // Hands the app the route the link opens, carrying that token, through the graph's Router.
        BpHost.app.kodein.instance<Architecture.Router>().nextScreen(BpLoginContract.BpUriRoutes.BpUriChangePasswordRoute(token))
        BpHost.awaitMain { navigator.currentScreen() is CHANGE_PASSWORD_LINK_SCREEN }
        ShadowLooper.idleMainLooper()
        type(R.id.screen_change_password_link_new_password, "Fresh4567")
        type(R.id.screen_change_password_link_retype_new_password, "Fresh4567")
        click(R.id.screen_change_password_link_send_button)
        BpHost.awaitMain { navigator.currentScreen() is LOGIN_SCREEN }

        // login returns false when no one-time password is asked for and throws when the server
        // refuses, so this passes only if the new password is accepted.
        assertTrue(!BpSignIn.login("rita@example.com", "Fresh4567"))
    }

    @Test
    fun anUnknownLoginIsToldAndStaysOnTheForm() {
        activity = BpHost.launchPastSplash().get()
        navigator.navigate(RESET_PASSWORD_SCREEN)
        ShadowLooper.idleMainLooper()

        // No test here enrols this address, so the server has no customer with this login.
        type(R.id.screen_reset_password_login, "nobody@example.com")
        type(R.id.screen_reset_password_email, "nobody@example.com")
        click(R.id.screen_reset_password_send_button)
        BpHost.awaitMain { snackbar() != null }

        assertEquals("No customer with this login", snackbar())
        assertTrue(navigator.currentScreen() is RESET_PASSWORD_SCREEN)
    }
}
