/*
 * Checks that when the server has ended a signed-in member's session, the next member update sends
 * the app to the refresh-login screen. It also checks that signing in there leads on to the
 * walkthrough with a new access token. The test signs in through BpSignIn and revokes the refresh
 * token by posting it to the server's revoke endpoint. It then expires the access tokens and
 * triggers an authenticated call. At the end, the token taken before the revocation is compared
 * with the one stored now.
 */
package com.talronor.clm.mobile.bp.login

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.REFRESH_LOGIN_SCREEN
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.WALKTHROUGHT
import com.talronor.clm.mobile.bp.login.BpSignIn.await
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Job 4 (refresh login): a session ended on the server asks for the password again, then the member goes back where he was. */
@RunWith(RobolectricTestRunner::class)
class BpRefreshLoginJobTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    /**
     * These getters read BpHost on each access, so they follow the app of the current launch
     * rather than one captured earlier.
     */
    private val navigator get() = BpHost.navigator
    private val kodein get() = BpHost.app.kodein
    private lateinit var activity: FragmentActivity

    /**
     * Needs activity set first; it writes into the inner input of the CLMEditText with that id.
     */
    private fun type(id: Int, text: String) = activity.findViewById<CLMEditText>(id).editInputText.setText(text)

    @Test
    fun anEndedSessionAsksForThePasswordAgain() {
        activity = BpHost.launchPastSplash().get()
        BpSignIn.signIn("ines@example.com")
        val old = kodein.instance<Architecture.TokenRepository>().getToken().await()
        // the session ends on the server (as a sign-out elsewhere does) and the access token runs out
        OkHttpClient().newCall(Request.Builder().url(BpHost.server.baseUrl() + "b2c/revoke_token")
            .post(FormBody.Builder().add("refresh_token", old.refreshToken).build()).build()).execute().close()
        BpHost.server.expireAccessTokens()

        // The empty handlers keep the expected failure away from RxJava's global error handler;
        // the test only waits for the screen change that follows.
        kodein.instance<MemberContract.MemberUseCase>().updateCustomer(true).subscribe({}, {})
        BpHost.awaitMain { navigator.currentScreen() is REFRESH_LOGIN_SCREEN }
        ShadowLooper.idleMainLooper()
        type(R.id.screen_refresh_login_omv_email_edit_text, "ines@example.com")
        type(R.id.screen_refresh_login_omv_password_edit_text, BpSignIn.PASSWORD)
        activity.findViewById<View>(R.id.screen_refresh_login_omv_button_login).performClick()
        BpHost.awaitMain { navigator.currentScreen() is WALKTHROUGHT }

        assertNotEquals(old.token, kodein.instance<Architecture.TokenRepository>().getToken().await().token)
    }
}
