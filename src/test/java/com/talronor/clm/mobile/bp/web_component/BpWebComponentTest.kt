/*
 * Opens the web component screen on its policy route and checks it through Robolectric's WebView
 * shadow. The page URL taken from the server's parameters must be loaded, the WebView must be
 * visible, and the no-data view must be hidden.
 */
package com.talronor.clm.mobile.bp.web_component

import android.view.View
import android.webkit.WebView
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.WEB_COMPONENT_SCREEN
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 26, the in-app privacy policy page. */
@RunWith(RobolectricTestRunner::class)
class BpWebComponentTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    @Test
    fun thePrivacyPolicyOpensTheConfiguredPage() {
        val activity = BpHost.launchPastSplash().get()
        BpHost.navigator.navigate(WEB_COMPONENT_SCREEN, BpWebComponentContract.WebComponentRoutes.POLICY)

        // The server's PRIVACY_POLICY_URL parameter names the page.
        fun webView() = activity.findViewById<WebView?>(R.id.web_component_web_view)
        // lastLoadedUrl stays null until loadUrl runs, so this one wait covers both the inflation
        // of the view and the reading of the parameter.
        BpHost.awaitMain { webView()?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals("https://example.org/privacy", shadowOf(webView()!!).lastLoadedUrl)
        assertEquals(View.VISIBLE, webView()!!.visibility)
        // Once a URL has loaded, the placeholder view must be gone rather than shown beside the
        // page.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.web_component_no_data_view).visibility)
    }
}
