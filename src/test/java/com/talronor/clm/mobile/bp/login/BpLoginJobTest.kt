/*
 * Launches the app and uses the login screen's fields and buttons the way a member would, against
 * the test server. It covers a normal sign-in, a guest who signs in later from the more menu, a
 * wrong password, a one-time code entered right or wrong, and biometric login granted and then
 * used after logout. A final test checks that logout ends the session on the server. Each member
 * is enrolled and activated through BpSignIn before logging in with BpSignIn.PASSWORD. After each
 * action the test waits on navigator state or on views appearing, then checks the logged-in flag
 * and the stored data from the app's Kodein graph.
 */
package com.talronor.clm.mobile.bp.login

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.BIOMETRIC_PERMISSION_SCREEN
import com.talronor.clm.mobile.bp.HOME_SCREEN
import com.talronor.clm.mobile.bp.INCOMPLETE_DATA_SCREEN
import com.talronor.clm.mobile.bp.LOGIN_SCREEN
import com.talronor.clm.mobile.bp.MORE_MENU_SCREEN
import com.talronor.clm.mobile.bp.SIGN_UP
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.transactions.BpMemberApp
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.RootViewModel
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.github.salomonbrys.kodein.instance
import com.google.firebase.iid.FirebaseInstanceId
import com.talronor.clm.mobile.bp.login.BpSignIn.await
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowLooper

/** Job 4 (log in) and job 7 (one-time password at login) on the login screen of the launched app. */
@RunWith(RobolectricTestRunner::class)
class BpLoginJobTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    /**
     * This is a getter, so each read returns BpHost's navigator for the current launch.
     */
    private val navigator get() = BpHost.navigator
    /**
     * Set by openLogin, grantBiometricLogin or the guest test. Reading it before any of them has
     * run throws, because it is lateinit.
     */
    private lateinit var activity: FragmentActivity

    private fun openLogin() {
        activity = BpHost.launchPastSplash().get()
        navigator.navigate(LOGIN_SCREEN)
        // Runs pending main-looper tasks so the login screen is in place before anything is typed.
        ShadowLooper.idleMainLooper()
    }

    /**
     * The default root is the activity's window. The one-time-code tests pass the dialog's own
     * decor view instead, because the dialog's fields live in a separate window.
     */
    private fun type(id: Int, text: String, root: View = activity.window.decorView) {
        // Sets the text of the inner editInputText, not of the CLMEditText wrapper.
        root.findViewById<CLMEditText>(id).editInputText.setText(text)
    }

    private fun logIn(email: String, password: String) {
        type(R.id.screen_login_omv_email_edit_text, email)
        type(R.id.screen_login_omv_password_edit_text, password)
        activity.findViewById<View>(R.id.screen_login_omv_button_login).performClick()
    }

    @Test
    fun aMemberSignsInAndGetsHome() {
        openLogin()
        BpSignIn.enrol("ana@example.com")
        BpSignIn.activate("ana@example.com")

        logIn("ana@example.com", BpSignIn.PASSWORD)
        BpHost.awaitMain { navigator.currentScreen() !is LOGIN_SCREEN }

        // home sends a member whose profile lacks data on to complete it
        assertTrue(navigator.currentScreen() in listOf(HOME_SCREEN, INCOMPLETE_DATA_SCREEN))
        val users = BpHost.app.kodein.instance<UserContract.UserUseCase>()
        assertTrue(users.isLogged())
        // The stored user data must carry the email that was used to log in.
        assertEquals("ana@example.com", BpHost.app.kodein.instance<BpLoginContract.BpLoginUseCase>().getUserData()?.login)
        // The token comes back on the main looper, which this test thread runs.
        var token = ""
        BpHost.app.kodein.instance<Architecture.TokenRepository>().getToken().subscribe { t -> token = t.token }
        BpHost.awaitMain { token.isNotEmpty() }
        // The device's push token reaches the server after sign-in (job 24).
        BpHost.awaitMain { BpHost.server.pushToken("ana@example.com") == FirebaseInstanceId.getInstance().token }
    }

    @Test
    fun aGuestWhoSignsInFromTheMoreMenuGetsHome() {
        activity = BpHost.launchPastSplash().get()
        // Skips the walkthrough to reach sign-up.
        activity.findViewById<View>(R.id.screen_walkthrough_button_next).performClick()
        // Both conditions must hold: the route has to change, and the anonymous view has to be
        // laid out before it can be clicked.
        BpHost.awaitMain { navigator.currentScreen() is SIGN_UP && activity.findViewById<View>(R.id.screen_sign_up_omv_anonymous_view) != null }
        activity.findViewById<View>(R.id.screen_sign_up_omv_anonymous_view).performClick()
        BpHost.awaitMain { navigator.currentScreen() is HOME_SCREEN }
        // the guest home asks for cards, whose token waits for a sign-in
        navigator.navigate(MORE_MENU_SCREEN)
        BpHost.awaitMain { activity.findViewById<View>(R.id.item_more_menu_header_guest_login) != null }
        activity.findViewById<View>(R.id.item_more_menu_header_guest_login).performClick()
        BpHost.awaitMain { navigator.currentScreen() is LOGIN_SCREEN && activity.findViewById<View>(R.id.screen_login_omv_button_login) != null }
        // The guest's account is created only now, once the login screen is showing.
        BpSignIn.enrol("guest@example.com")
        BpSignIn.activate("guest@example.com")

        logIn("guest@example.com", BpSignIn.PASSWORD)
        BpHost.awaitMain { navigator.currentScreen() in listOf(HOME_SCREEN, INCOMPLETE_DATA_SCREEN) }
        // the screens' first calls and the token refreshes they cause settle
        val settled = System.currentTimeMillis() + 3000
        // This is a fixed three seconds of main-looper time, because there is no single event that
        // marks the calls as finished.
        BpHost.awaitMain { System.currentTimeMillis() > settled }

        // no refresh was refused (a refused one sends the member to the re-login screen)
        assertFalse(ViewModelProvider(activity).get(RootViewModel::class.java).state.refreshTokenExpired)
        // After the settling time, the member must still be on home or on the incomplete-data
        // screen.
        assertTrue(navigator.currentScreen() in listOf(HOME_SCREEN, INCOMPLETE_DATA_SCREEN))
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageOnThePasswordField() {
        openLogin()
        BpSignIn.enrol("bob@example.com")
        BpSignIn.activate("bob@example.com")

        logIn("bob@example.com", "Wrong1234")
        val password = activity.findViewById<CLMEditText>(R.id.screen_login_omv_password_edit_text)
        // The wait ends once the password field shows any error, and the exact message is checked
        // next.
        BpHost.awaitMain { password.error != null }

        assertEquals("Wrong login or password", password.error.toString())
        assertTrue(navigator.currentScreen() is LOGIN_SCREEN)
        // A refused login must leave no session behind.
        assertTrue(!BpHost.app.kodein.instance<UserContract.UserUseCase>().isLogged())
    }

    /**
     * Enrols and activates the member, marks them on the server as needing a one-time code, and
     * logs in. It returns the decor view of the first dialog fragment that appears, where the code
     * field and verify button are.
     */
    private fun otpDialogView(email: String): View {
        openLogin()
        BpSignIn.enrol(email)
        BpSignIn.activate(email)
        BpHost.server.setOtpRequired(email, true)

        logIn(email, BpSignIn.PASSWORD)
        var dialog: DialogFragment? = null
        BpHost.awaitMain {
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
            dialog != null
        }
        // The dialog's views sit in its own window, so callers search this decor view instead of
        // the activity's.
        return dialog!!.dialog!!.window!!.decorView
    }

    @Test
    fun aMemberWhoNeedsASecondFactorEntersTheEmailedCode() {
        val dialogView = otpDialogView("otp@example.com")
        // Drains the main looper so that any error snackbar would already be showing when its
        // absence is checked.
        ShadowLooper.idleMainLooper()
        // The code box opens alone, with no error beside it.
        assertNull(activity.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_text))
        // Types the code the server last issued for this member, so the entered code is the right
        // one.
        type(R.id.insert_code_verificationCodeEditText, BpHost.server.lastOtpCode("otp@example.com")!!, dialogView)
        dialogView.findViewById<View>(R.id.confirm_verification_verify_button).performClick()
        BpHost.awaitMain { navigator.currentScreen() !is LOGIN_SCREEN }

        assertTrue(navigator.currentScreen() in listOf(HOME_SCREEN, INCOMPLETE_DATA_SCREEN))
        assertTrue(BpHost.app.kodein.instance<UserContract.UserUseCase>().isLogged())
    }

    @Test
    fun aWrongCodeKeepsTheMemberOut() {
        val dialogView = otpDialogView("otp2@example.com")
        // Types 000000, or 111111 if the server issued exactly 000000, so the code entered is
        // always wrong.
        type(R.id.insert_code_verificationCodeEditText, "000000".takeIf { it != BpHost.server.lastOtpCode("otp2@example.com") } ?: "111111", dialogView)
        dialogView.findViewById<View>(R.id.confirm_verification_verify_button).performClick()
        val snackbar = { activity.window.decorView.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        // The wait ends when a snackbar shows any text. The message itself is not checked.
        BpHost.awaitMain { snackbar() != null }

        assertTrue(navigator.currentScreen() is LOGIN_SCREEN)
        assertTrue(!BpHost.app.kodein.instance<UserContract.UserUseCase>().isLogged())
    }

    /**
     * Signs in, opens the biometric permission screen, confirms the password and completes the
     * system prompt with a successful scan. It returns once the app has left that screen.
     */
    private fun grantBiometricLogin(email: String) {
        activity = BpMemberApp.launchSignedIn(email)
        navigator.navigate(BIOMETRIC_PERMISSION_SCREEN)
        BpHost.awaitMain { activity.findViewById<View>(R.id.screen_permission_biometric_password) != null }
        type(R.id.screen_permission_biometric_password, BpSignIn.PASSWORD)
        activity.findViewById<View>(R.id.screen_permission_biometric_confirm_button).performClick()

        // The system's fingerprint prompt follows the accepted password; the member scans.
        BpHost.awaitMain { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        BpHost.awaitMain { navigator.currentScreen() !is BIOMETRIC_PERMISSION_SCREEN }
    }

    @Test
    fun grantingBiometricLoginGoesOnAfterThePasswordAndAScan() {
        grantBiometricLogin("bio@example.com")
        // The grant is stored as the string "true" under USER_BIOMETRIC_PERMISSION in local
        // preferences.
        assertEquals("true", BpHost.app.kodein.instance<SynchronizationContract.SynchronizationUseCase>().getLocalPreference("USER_BIOMETRIC_PERMISSION"))
    }

    @Test
    fun afterLogoutTheLoginScreenPromptsOnceAndAScanSignsIn() {
        grantBiometricLogin("bio2@example.com")
        // Logout is awaited, so the session is gone before the login screen opens.
        BpHost.app.kodein.instance<UserContract.UserUseCase>().logout().await()
        navigator.navigate(LOGIN_SCREEN)

        // The login screen raises the biometric prompt on its own after logout.
        BpHost.awaitMain { ShadowBiometricPrompt.getCurrentPrompt() != null }
        val prompt = ShadowBiometricPrompt.getCurrentPrompt()
        val settled = System.currentTimeMillis() + 1000
        BpHost.awaitMain { System.currentTimeMillis() > settled }
        // The prompt is held for one second of main-looper time. assertSame then shows that no
        // second prompt replaced the first.
        assertSame(prompt, ShadowBiometricPrompt.getCurrentPrompt())
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        BpHost.awaitMain { navigator.currentScreen() in listOf(HOME_SCREEN, INCOMPLETE_DATA_SCREEN) }
        assertTrue(BpHost.app.kodein.instance<UserContract.UserUseCase>().isLogged())
    }

    @Test
    fun signingOutEndsTheSessionOnTheServer() {
        BpHost.launchPastSplash()
        BpSignIn.signIn("out@example.com")
        // The refresh token is captured before logout so it can be sent again afterwards.
        val refresh = BpHost.app.kodein.instance<Architecture.TokenRepository>().getToken().await().refreshToken

        val users = BpHost.app.kodein.instance<UserContract.UserUseCase>()
        users.logout().await()

        assertTrue(!users.isLogged())
        // The request is sent directly with OkHttp, outside the app, to the server's refresh-token
        // endpoint.
        val answer = OkHttpClient().newCall(Request.Builder().url(BpHost.server.baseUrl() + "b2c/refresh-token")
            .post(FormBody.Builder().add("refresh_token", refresh).build()).build()).execute()
        // A 401 shows the server no longer accepts this refresh token after logout.
        assertEquals(401, answer.code())
        // Closes the response so its connection is released.
        answer.close()
    }
}
