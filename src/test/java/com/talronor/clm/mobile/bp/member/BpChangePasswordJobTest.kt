/*
 * Exercises changing the password from a signed-in member's profile in three cases: a valid
 * change, a wrong current password and a new password that breaks the policy. openChangePassword
 * launches a signed-in app, opens the profile and taps the change-password entry. It then waits
 * for the presenter to hold the server's policies. submit fills the three fields and taps confirm.
 * Each case then asks the server through BpSignIn which password works, so the result is checked
 * on the server and not only on screen. Each test uses its own address, so one test's change
 * leaves the others untouched.
 */
package com.talronor.clm.mobile.bp.member

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.CHANGE_PASSWORD_SCREEN
import com.talronor.clm.mobile.bp.PROFILE_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.login.BpSignIn
import com.talronor.clm.mobile.bp.member.presentation.BpChangePasswordScreen
import com.talronor.clm.mobile.bp.transactions.BpMemberApp
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 6: a signed-in member changes the password from the profile, and the server takes it. */
@RunWith(RobolectricTestRunner::class)
class BpChangePasswordJobTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    private val navigator get() = BpHost.navigator
    private lateinit var activity: FragmentActivity

    private fun openChangePassword(email: String) {
        activity = BpMemberApp.launchSignedIn(email)
        navigator.navigate(PROFILE_SCREEN)
        val label = activity.getString(R.string.profile_item_change_password)
        // clickText serves as the wait condition, so the tap is retried until the profile shows
        // the label.
        BpHost.awaitMain { BpMemberApp.clickText(activity, label) }
        BpHost.awaitMain { navigator.currentScreen() is CHANGE_PASSWORD_SCREEN }
        // The screen checks a new password against the server's policies once they have loaded.
        val screen = BpMemberApp.screen<BpChangePasswordScreen>(activity)
        BpHost.awaitMain { screen.presenter.state.passwordPolicyList.isNotEmpty() }
    }

    private fun field(id: Int) = activity.findViewById<CLMEditText>(id)

    /**
     * confirm defaults to new, so a mismatch needs an explicit third argument.
     */
    private fun submit(old: String, new: String, confirm: String = new) {
        field(R.id.screen_change_password_omv_old_password).editInputText.setText(old)
        field(R.id.screen_change_password_omv_new_password).editInputText.setText(new)
        field(R.id.screen_change_password_omv_confirm_new_password).editInputText.setText(confirm)
        activity.findViewById<View>(R.id.screen_change_password_omv_confirm_button).performClick()
    }

    /**
     * runCatching turns a refused login into false; a login that asks for a one-time password
     * still counts as true, since only a thrown error matters here.
     */
    private fun signsIn(email: String, password: String) = runCatching { BpSignIn.login(email, password) }.isSuccess

    @Test
    fun aMemberChangesThePasswordFromTheProfile() {
        openChangePassword("pass@example.com")

        submit(BpSignIn.PASSWORD, "Newsecret456")
        BpHost.awaitMain { navigator.currentScreen() is PROFILE_SCREEN }

        val shown = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT collects views under the decor view whose text contains the success
        // string, ignoring case.
        activity.window.decorView.findViewsWithText(shown, activity.getString(R.string.change_password_success), View.FIND_VIEWS_WITH_TEXT)
        assertTrue(shown.any { it is TextView })
        assertTrue(signsIn("pass@example.com", "Newsecret456"))
        assertFalse(signsIn("pass@example.com", BpSignIn.PASSWORD))
    }

    @Test
    fun aWrongOldPasswordShowsTheServersMessage() {
        openChangePassword("wrong-old@example.com")

        submit("Notmine123", "Newsecret456")
        val old = field(R.id.screen_change_password_omv_old_password)
        BpHost.awaitMain { old.error != null }

        assertEquals("The current password is wrong", old.error.toString())
        assertTrue(navigator.currentScreen() is CHANGE_PASSWORD_SCREEN)
        // The old password still works, so the server did not take the change.
        assertTrue(signsIn("wrong-old@example.com", BpSignIn.PASSWORD))
    }

    @Test
    fun aNewPasswordOutsideThePolicyIsNotSent() {
        openChangePassword("weak@example.com")

        submit(BpSignIn.PASSWORD, "short")
        val new = field(R.id.screen_change_password_omv_new_password)
        BpHost.awaitMain { new.error != null }

        assertEquals("At least 8 characters, with a letter and a digit", new.error.toString())
        assertTrue(navigator.currentScreen() is CHANGE_PASSWORD_SCREEN)
        // The server still accepts the old password after the weak one was submitted.
        assertTrue(signsIn("weak@example.com", BpSignIn.PASSWORD))
    }
}
