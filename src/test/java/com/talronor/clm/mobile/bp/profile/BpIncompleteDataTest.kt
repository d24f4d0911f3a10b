package com.talronor.clm.mobile.bp.profile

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
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Job 18, the incomplete-data prompt: a member without the consents the brand needs is sent to the
 * prompt after signing in; the consents given there reach the server and the app goes home.
 */
@RunWith(RobolectricTestRunner::class)
class BpIncompleteDataTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    @Test
    fun theConsentsGivenOnThePromptReachTheServer() {
        // Enrolled as the enrol screen sends it, without consents: the profile's customer brings up the prompt.
        val activity = BpHost.launchPastSplash().get()
        BpSignIn.signIn("prompt@example.com")
        BpHost.navigator.navigate(PROFILE_SCREEN)
        BpHost.awaitMain { BpHost.navigator.currentScreen() is INCOMPLETE_DATA_SCREEN }
        ShadowLooper.idleMainLooper()
        assertFalse(activity.findViewById<View>(R.id.incompletePermission_confirm_button).isEnabled)

        for (id in intArrayOf(R.id.incompletePermissionAdvertsSwitch, R.id.incompletePermissionGeoLocationSwitch,
                R.id.incompletePermissionAnalyticsSwitch))
            activity.findViewById<CLMSwitch>(id).clmSwitchs.isChecked = true
        activity.findViewById<View>(R.id.incompletePermission_confirm_button).performClick()
        BpHost.awaitMain { BpHost.navigator.currentScreen() is HOME_SCREEN }

        val customer = BpMemberApp.serverCustomer()
        for (consent in listOf("adverts", "geoLocation", "analytics"))
            assertTrue(customer, Regex("\"$consent\"\\s*:\\s*true").containsMatchIn(customer))
        assertFalse(BpHost.navigator.currentScreen() is INCOMPLETE_DATA_SCREEN)
    }
}
