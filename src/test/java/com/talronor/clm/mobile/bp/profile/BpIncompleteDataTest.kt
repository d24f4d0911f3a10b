package com.talronor.clm.mobile.bp.profile

import android.app.AlertDialog
import android.content.DialogInterface
import android.util.TypedValue
import android.view.View
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.HOME_SCREEN
import com.talronor.clm.mobile.bp.INCOMPLETE_DATA_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.PROFILE_SCREEN
import com.talronor.clm.mobile.bp.login.BpSignIn
import com.talronor.clm.mobile.bp.transactions.BpMemberApp
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Job 18, the incomplete-data prompt: a member without the consents the brand needs is sent to the
 * prompt after signing in; the consents given there by tapping its switches reach the server and
 * the app goes home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BpIncompleteDataTest {

    companion object {
        /**
         * Started once before the class's tests, which all share one server.
         */
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    @Test
    fun theConsentsGivenOnThePromptReachTheServer() {
        // Enrolled as the enrol screen sends it, without consents: the profile's customer brings up the prompt.
        val activity = BpHost.launchPastSplash().get()
        BpSignIn.signIn("prompt@example.com")
        // Asking for the profile is what leads to the prompt, so the wait is for
        // INCOMPLETE_DATA_SCREEN, not PROFILE_SCREEN.
        BpHost.navigator.navigate(PROFILE_SCREEN)
        BpHost.awaitMain { BpHost.navigator.currentScreen() is INCOMPLETE_DATA_SCREEN }
        // Runs the posted work so the prompt's alert exists before it is read.
        ShadowLooper.idleMainLooper()
        // The prompt's first alert: its OK shows, in a colour other than the dialog's background.
        val alert = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // With resolveRefs true, data holds the colour itself. An unresolved attribute would leave
        // it at 0.
        val background = TypedValue().also { alert.context.theme.resolveAttribute(android.R.attr.colorBackgroundFloating, it, true) }
        assertNotEquals(background.data, alert.getButton(DialogInterface.BUTTON_POSITIVE).currentTextColor)
        // Before any switch is set, confirm is disabled.
        assertFalse(activity.findViewById<View>(R.id.incompletePermission_confirm_button).isEnabled)

        // Each switch the prompt shows is set by a finger: it starts as its neutral placeholder.
        for (id in intArrayOf(R.id.incompletePermissionAdvertsSwitch, R.id.incompletePermissionGeoLocationSwitch,
                R.id.incompletePermissionAnalyticsSwitch, R.id.incompletePermissionThirdPartyAdvertsSwitch)) {
            val switch = activity.findViewById<CLMSwitch>(id)
            // Only switches that are shown get tapped. Going through fakeSwitch rather than
            // isChecked takes the same path as a touch.
            if (switch.isShown) BpHost.tap(switch.findViewById(R.id.fakeSwitch))
        }
        // One tap from the placeholder leaves a switch on.
        assertTrue(activity.findViewById<CLMSwitch>(R.id.incompletePermissionAnalyticsSwitch).isChecked())
        BpHost.tap(activity.findViewById(R.id.incompletePermission_confirm_button))
        BpHost.awaitMain { BpHost.navigator.currentScreen() is HOME_SCREEN }

        val customer = BpMemberApp.serverCustomer()
        for (consent in listOf("adverts", "geoLocation", "analytics"))
            // The pattern allows whitespace around the colon, so the server's JSON layout doesn't
            // matter. On failure, the message is the whole customer.
            assertTrue(customer, Regex("\"$consent\"\\s*:\\s*true").containsMatchIn(customer))
        assertFalse(BpHost.navigator.currentScreen() is INCOMPLETE_DATA_SCREEN)
    }
}
