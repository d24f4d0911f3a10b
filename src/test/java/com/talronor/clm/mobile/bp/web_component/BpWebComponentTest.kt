package com.talronor.clm.mobile.bp.web_component

import android.view.View
import android.webkit.WebView
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.WEB_COMPONENT_SCREEN
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 26, the in-app web page's error path. */
@RunWith(RobolectricTestRunner::class)
class BpWebComponentTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    @Test
    fun aPrivacyPolicyWithoutAConfiguredAddressShowsTheNoDataViewWithRetry() {
        val activity = BpHost.launchPastSplash().get()
        BpHost.navigator.navigate(WEB_COMPONENT_SCREEN, BpWebComponentContract.WebComponentRoutes.POLICY)

        // The server's parameters carry no PRIVACY_POLICY_URL.
        BpHost.awaitMain { activity.findViewById<View>(R.id.web_component_no_data_view)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.web_component_no_data_view_retry).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.web_component_web_view).visibility)
        assertNull(shadowOf(activity.findViewById<WebView>(R.id.web_component_web_view)).lastLoadedUrl)
    }
}
