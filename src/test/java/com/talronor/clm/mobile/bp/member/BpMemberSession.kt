package com.talronor.clm.mobile.bp.member

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.INCOMPLETE_DATA_SCREEN
import com.talronor.clm.mobile.bp.PROFILE_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.login.BpSignIn
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import com.github.salomonbrys.kodein.instance
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Request
import org.robolectric.shadows.ShadowLooper

/**
 * A member of the launched app for the profile part's tests: signed in through the app's login use
 * case.
 */
object BpMemberSession {

    /**
     * Launches past the splash, signs [email] in and opens the profile; the customer it fetches
     * brings up the incomplete-data prompt.
     */
    fun signIn(email: String): FragmentActivity =
        BpHost.launchPastSplash().get().also {
            BpSignIn.signIn(email)
            BpHost.navigator.navigate(PROFILE_SCREEN)
            BpHost.awaitMain { BpHost.navigator.currentScreen() is INCOMPLETE_DATA_SCREEN }
            ShadowLooper.idleMainLooper()
        }

    /**
     * Launches past the splash and signs [email] in, with the consents the prompt asks for already
     * given on the server (as a member who answered it before), so no prompt comes up.
     */
    fun signInWithConsents(email: String): FragmentActivity =
        BpHost.launchPastSplash().get().also {
            BpSignIn.signIn(email)
            call(Request.Builder().url(BpHost.server.baseUrl() + "b2c/me").patch(RequestBody.create(
                MediaType.parse("application/json"), "{\"permissions\":{\"adverts\":true,\"geoLocation\":true,\"analytics\":true}}")))
        }

    /** Switches on every consent the prompt shows and confirms. */
    fun grantConsents(activity: FragmentActivity) {
        for (id in intArrayOf(R.id.incompletePermissionAdvertsSwitch, R.id.incompletePermissionGeoLocationSwitch,
                R.id.incompletePermissionAnalyticsSwitch))
            activity.findViewById<CLMSwitch>(id).clmSwitchs.isChecked = true
        activity.findViewById<View>(R.id.incompletePermission_confirm_button).performClick()
    }

    /** Clicks the clickable view holding [text]; false when none shows it yet. */
    fun clickText(activity: FragmentActivity, text: String): Boolean {
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        val view = found.firstOrNull() ?: return false
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        ShadowLooper.idleMainLooper()
        return true
    }

    /** The customer as the server holds it now (GET /b2c/me with the app's token). */
    fun serverCustomer(): String = call(Request.Builder().url(BpHost.server.baseUrl() + "b2c/me"))

    private fun call(request: Request.Builder): String {
        val token = with(BpSignIn) { BpHost.app.kodein.instance<Architecture.TokenRepository>().getToken().await() }.token
        return OkHttpClient().newCall(request.header("Authorization", token).build()).execute().use { it.body()!!.string() }
    }
}
