/*
 * Drives the app past the splash through BpHost, then navigates straight to the two device-warning
 * screens and checks them through their views. The rooted-device test signs a member in first so
 * that the sign-out can be observed, and retries the button click until the activity finishes. The
 * unlocked-device test reads the intent Robolectric recorded for the settings button and then
 * waits for the navigator to move on. Both tests share the server that startServer starts once for
 * the class.
 */
package com.talronor.clm.mobile.bp.splash

import android.provider.Settings
import android.view.View
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.DEVICE_ROOTED_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.UNLOCKED_DEVICE_SCREEN
import com.talronor.clm.mobile.bp.WALKTHROUGHT
import com.talronor.clm.mobile.bp.login.BpSignIn
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 27: the rooted-device and unlocked-device screens. */
@RunWith(RobolectricTestRunner::class)
class BpDeviceChecksTest {

    companion object {
        /**
         * Runs once before any test of this class, so both tests use the same server.
         */
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    private val navigator get() = BpHost.navigator

    @Test
    fun theRootedDeviceScreenSignsTheMemberOutBeforeItsButtonClosesTheApp() {
        val activity = BpHost.launchPastSplash().get()
        BpSignIn.signIn("rooted@example.org")
        val users = BpHost.app.kodein.instance<UserContract.UserUseCase>()
        // Establishes the precondition, so the later assertFalse shows that the screen itself
        // signed the member out.
        assertTrue(users.isLogged())

        navigator.navigate(DEVICE_ROOTED_SCREEN)
        // Waits until the button is inflated, because findViewById returns null until the
        // navigator has placed the screen.
        BpHost.awaitMain { activity.findViewById<View>(R.id.screen_rooted_device_button_finish) != null }

        // The button closes the app only once the sign-out has finished; earlier clicks do nothing.
        BpHost.awaitMain {
            activity.findViewById<View>(R.id.screen_rooted_device_button_finish).performClick()
            // The block repeats until isFinishing is true, so the click is sent again on each poll
            // rather than only once.
            activity.isFinishing
        }
        assertFalse(users.isLogged())
    }

    @Test
    fun theUnlockedDeviceScreenOpensTheSecuritySettingsAndItsButtonGoesBack() {
        val activity = BpHost.launchPastSplash().get()
        navigator.navigate(UNLOCKED_DEVICE_SCREEN)
        BpHost.awaitMain { activity.findViewById<View>(R.id.screen_unlocked_device_screen_q8_button_finish) != null }

        activity.findViewById<View>(R.id.screen_unlocked_device_screen_q8_button_change_configuration).performClick()
        // Robolectric records started intents instead of launching them, and nextStartedActivity
        // returns the one this click sent.
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        activity.findViewById<View>(R.id.screen_unlocked_device_screen_q8_button_finish).performClick()
        BpHost.awaitMain { navigator.currentScreen() is WALKTHROUGHT }
        // Unlike the rooted-device button, this finish button navigates instead of closing the
        // activity.
        assertFalse(activity.isFinishing)
    }
}
