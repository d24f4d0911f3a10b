package com.talronor.clm.mobile.bp.profile

import android.view.View
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.HOME_SCREEN
import com.talronor.clm.mobile.bp.INCOMPLETE_DATA_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.member.BpMemberSession
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        val activity = BpMemberSession.signIn("prompt@example.com")
        assertFalse(activity.findViewById<View>(R.id.incompletePermission_confirm_button).isEnabled)

        BpMemberSession.grantConsents(activity)
        BpHost.awaitMain { BpHost.navigator.currentScreen() is HOME_SCREEN }

        val customer = BpMemberSession.serverCustomer()
        for (consent in listOf("adverts", "geoLocation", "analytics"))
            assertTrue(customer, Regex("\"$consent\"\\s*:\\s*true").containsMatchIn(customer))
        assertFalse(BpHost.navigator.currentScreen() is INCOMPLETE_DATA_SCREEN)
    }
}
