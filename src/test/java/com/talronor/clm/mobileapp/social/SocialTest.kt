/*
 * Robolectric tests run against the social module's Kodein graph, which LoginTestApp starts before
 * each test and stops after it. The first test registers two delegates under the tag "X" and
 * checks that the later one replaces the earlier. It then checks that a login the provider cancels
 * completes with no value, and that the use case calls the provider's logOut before login. The
 * second test posts an enrolment request to the test server and decodes the reply in two Moshi
 * steps: first the outer SocialEnrollError, then the form held as a string in
 * errorSocialRegistrationForm, read as SocialResponseData.
 */
package com.talronor.clm.mobileapp.social

import com.talronor.clm.mobileapp.login.LoginTestApp
import com.talronor.clm.mobileapp.social.data.SocialEnrollError
import com.github.salomonbrys.kodein.instance
import com.squareup.moshi.Moshi
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LoginTestApp::class)
class SocialTest {
    private lateinit var app: LoginTestApp

    /** A provider whose user cancels the sign-in. */
    private class CancellingDelegate(override val typeTag: String) : SocialContract.SocialDelegate {
        /**
         * Records the order of login and logOut calls, so the test can check the sequence the use
         * case drives; fetchProfile is not recorded.
         */
        val calls = ArrayList<String>()
        override fun fetchProfile(callback: SocialContract.SocialCallback<SocialContract.SocialProfile>) = callback.onCancel()
        override fun login(callback: SocialContract.SocialCallback<SocialContract.SocialLoginResult>) { calls += "login"; callback.onCancel() }
        override fun logOut(callback: SocialContract.SocialCallback<Unit>) { calls += "logOut"; callback.onSuccess(Unit) }
    }

    @Before
    fun setUp() {
        app = LoginTestApp.start()
    }

    @After
    fun tearDown() = LoginTestApp.stop()

    @Test
    fun cancelledSocialLoginEndsEmptyAfterACleanLogout() {
        val manager = app.kodein.instance<SocialContract.SocialDelegatesManager>()
        // A throwaway delegate with the same tag is registered first, so the assertSame below
        // proves that a second registration replaces the first.
        manager.registerDelegate(CancellingDelegate("X"))
        val delegate = CancellingDelegate("X")
        manager.registerDelegate(delegate)
        assertSame(delegate, manager.getDelegate("X"))

        // A cancel must end as an empty completion: an error or an emitted result fails the test.
        // The null second argument is passed straight to the use case.
        app.kodein.instance<SocialContract.SocialUseCase>().login("X", null).test().assertComplete().assertNoValues()

        assertEquals(listOf("logOut", "login"), delegate.calls)
    }

    @Test
    fun incompleteSocialEnrolmentMapsTheServerFormToSocialResponseData() {
        // The request sends the token "fb-token-1" and the channel "F", which the assertions below
        // expect to find in the decoded form.
        val body = OkHttpClient().newCall(Request.Builder().url(LoginTestApp.server.baseUrl() + "b2c/social-enrollment")
            .post(RequestBody.create(MediaType.parse("application/json"), "{\"token\":\"fb-token-1\",\"socialChannel\":\"F\"}"))
            .build()).execute().use { it.body()!!.string() }
        val moshi = Moshi.Builder().build()

        val error = moshi.adapter(SocialEnrollError::class.java).fromJson(body)!!
        assertEquals(SocialEnrollError.INCOMPLETE_SOCIAL_DATA_ERROR, error.error)
        // The form arrives as a string, and it goes through JSONObject before Moshi reads it, so
        // it must hold a JSON object; anything else throws a JSONException and fails the test.
        val form = moshi.adapter(SocialContract.SocialResponseData::class.java)
            .fromJson(JSONObject(error.errorSocialRegistrationForm!!).toString())!!

        assertEquals("fb-token-1", form.token)
        assertEquals("F", form.socialChannel)
        // If address is null, the safe call yields null and the comparison with "" fails.
        assertEquals("", form.address?.email)
    }
}
