/*
 * Runs Facebook sign-in, sign-out and profile lookup. login registers this object with
 * LoginManager and the callbacks handler, then opens the permission request. Results that arrive
 * through activityResult pass into the CallbackManager, which calls onSuccess, onCancel or
 * onError. Each of these reports to the stored login callback and then ends the session.
 * fetchProfile runs on its own and uses the current unexpired access token.
 */
package com.talronor.clm.mobileapp.social_facebook

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.social.SocialContract
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import org.json.JSONObject

open class FacebookSocialDelegate(
    val clmCallbacksHandler: Architecture.CLMCallbacksHandler,
    val activityWrapper: ActivityWrapper
) : FacebookCallback<LoginResult>,
    Architecture.CLMCallback,
    SocialContract.SocialDelegate {

    companion object {
        val DOMAIN = "F"
        val PERMISSION_PUBLIC_PROFILE = "public_profile"
        val PERMISSION_EMAIL = "email"
        val FIELD_KEY = "fields"
        val FIELD_FIRST_NAME = "first_name"
        val FIELD_LAST_NAME = "last_name"
        val FIELD_EMAIL = "email"
    }

    /**
     * Registered with LoginManager in login, so the activity results it receives reach this
     * object's login outcome methods.
     */
    private var callbackManager: CallbackManager? = CallbackManager.Factory.create()

    /**
     * Set by login and cleared by onLoginProcessTerminated; while it is null, the outcome methods
     * report to no one.
     */
    private var loginCallback: SocialContract.SocialCallback<SocialContract.SocialLoginResult>? = null

    override val typeTag: String = DOMAIN


    override fun login(callback: SocialContract.SocialCallback<SocialContract.SocialLoginResult>) {
        // Registers on every login call, before the request starts, so the outcome is delivered to
        // this delegate.
        LoginManager.getInstance().registerCallback(callbackManager, this)
        loginCallback = callback
        // The handler holds this delegate only while a login is open; onLoginProcessTerminated
        // removes it.
        clmCallbacksHandler.addCallback(this)
        // The cast throws if the wrapped activity is not an Activity.
        LoginManager.getInstance().logInWithReadPermissions(activityWrapper.activity as Activity, getFacebookLoginPermissions())
    }

    override fun logOut(callback: SocialContract.SocialCallback<Unit>) {
        // Reports success right after the local logout call, without waiting for anything.
        LoginManager.getInstance().logOut()
        callback.onSuccess(Unit)
    }

    override fun fetchProfile(callback: SocialContract.SocialCallback<SocialContract.SocialProfile>) {
        // A missing or expired token ends the fetch with SocialProfileFetchError, with no network
        // call.
        val accessToken = getActiveAccessToken() ?: return callback.onError(SocialContract.SocialProfileFetchError())
        val request = GraphRequest.newMeRequest(accessToken) { json: JSONObject?, response ->
            if (response.error == null) {
                // getString throws JSONException for an absent name; only a null json gives "".
                val firstName = json?.getString(FIELD_FIRST_NAME) ?: ""
                val lastName = json?.getString(FIELD_LAST_NAME) ?: ""
                // Email is optional and becomes null when the response lacks it.
                val email = if (json != null && json.has(FIELD_EMAIL)) json.getString(FIELD_EMAIL) else null
                callback.onSuccess(SocialContract.SocialProfile(firstName, lastName, email))
            } else {
                callback.onError(response.error.exception)
            }
        }
        val parameters = Bundle()
        val fields = listOf(
                FIELD_FIRST_NAME,
                FIELD_LAST_NAME,
                FIELD_EMAIL
        )
        // Joins the names into "first_name,last_name,email"; reduce throws on an empty list.
        parameters.putString(FIELD_KEY, fields.reduce { previous, field -> "$previous,$field" })
        request.parameters = parameters
        request.executeAsync()
    }

    override fun onSuccess(result: LoginResult?) {
        ClmLogger.log("Facebook delegate login success")
        if (result != null)
            loginCallback?.onSuccess(createSocialLoginResult(result.accessToken))
        else
            loginCallback?.onError(Throwable("No login result"))
        onLoginProcessTerminated()
    }

    override fun onCancel() {
        loginCallback?.onCancel()
        onLoginProcessTerminated()
    }

    override fun onError(error: FacebookException?) {
        loginCallback?.onError(error ?: Throwable("Facebook login error"))
        onLoginProcessTerminated()
    }

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    protected fun getFacebookLoginPermissions(): List<String> = listOf(PERMISSION_PUBLIC_PROFILE, PERMISSION_EMAIL)

    /**
     * Every outcome method calls this, so the next login starts with no stale callback.
     */
    private fun onLoginProcessTerminated() {
        loginCallback = null
        clmCallbacksHandler.removeCallback(this)
    }

    private fun createSocialLoginResult(accessToken: AccessToken): SocialContract.SocialLoginResult {
        return SocialContract.SocialLoginResult(
            accessToken.userId,
            accessToken.token,
            typeTag
        )
    }

    /**
     * Gives null when there is no token or it has expired.
     */
    private fun getActiveAccessToken() =
        AccessToken.getCurrentAccessToken()?.let { if (it.isExpired) null else it }

}
