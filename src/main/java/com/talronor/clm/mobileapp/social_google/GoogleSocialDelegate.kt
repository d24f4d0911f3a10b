/*
 * Wraps Google Sign-In behind the app's social delegate contract. login stores the caller's
 * callback, registers this object with the callbacks handler and starts the sign-in activity. The
 * result comes back through activityResult, and handleSignInResult turns it into success, cancel
 * or error. handleSignInResult then clears the callback and unregisters, so each login gets a
 * single reply. The sign-in client is built only if an activity exists at construction, and
 * fetchProfile reads the last signed-in account rather than starting a sign-in.
 */
package com.talronor.clm.mobileapp.social_google

import android.content.Intent
import com.talronor.clm.mobileapp.core.Architecture.CLMCallback
import com.talronor.clm.mobileapp.core.Architecture.CLMCallbacksHandler
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.social.SocialContract.SocialCallback
import com.talronor.clm.mobileapp.social.SocialContract.SocialDelegate
import com.talronor.clm.mobileapp.social.SocialContract.SocialLoginResult
import com.talronor.clm.mobileapp.social.SocialContract.SocialProfile
import com.talronor.clm.mobileapp.social.SocialContract.SocialProfileFetchError
import com.example.sebo.social_google.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

open class GoogleSocialDelegate(
    val clmCallbacksHandler: CLMCallbacksHandler,
    val activityWrapper: ActivityWrapper
) : SocialDelegate, CLMCallback {

    /**
     * Stays null when no activity was available at construction, so every use goes through safe
     * calls.
     */
    private var signInClient: GoogleSignInClient? = null
    /**
     * Holds the pending login's callback from login until handleSignInResult, which resets it to
     * null.
     */
    private var callback: SocialCallback<SocialLoginResult>? = null

    init {
        activityWrapper.activity?.let {
            // Asks for an ID token for the server client id from resources, plus email and basic
            // profile, so the returned account carries idToken, email and names.
            val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(it.getString(R.string.google_server_client_id))
                .requestEmail()
                .requestProfile()
                .build()
            signInClient = GoogleSignIn.getClient(it, signInOptions)
        }
    }

    override val typeTag: String = DOMAIN

    override fun login(callback: SocialCallback<SocialLoginResult>) {
        this.callback = callback
        // This registration is what routes activityResult to this object; handleSignInResult
        // undoes it.
        clmCallbacksHandler.addCallback(this)
        val signInIntent = signInClient?.signInIntent
        // SIGN_IN_CODE lets activityResult pick this result out from the others the handler
        // forwards.
        activityWrapper.activity?.startActivityForResult(signInIntent, SIGN_IN_CODE)
    }

    override fun logOut(callback: SocialCallback<Unit>) {
        // Both listeners report success, so callers see logout as finished either way; with a null
        // signInClient no callback is called.
        signInClient?.signOut()
            ?.addOnCompleteListener {
                callback.onSuccess(Unit)
            }
            ?.addOnFailureListener {
                callback.onSuccess(Unit)
            }
    }

    override fun fetchProfile(callback: SocialCallback<SocialProfile>) {
        // An expired account comes back as null here and is reported as SocialProfileFetchError.
        val account = getActiveUserAccount()
        if (account != null) {
            val profile = SocialProfile(
                account.givenName ?: "",
                account.familyName ?: "",
                account.email
            )
            callback.onSuccess(profile)
        } else {
            callback.onError(SocialProfileFetchError())
        }
    }

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<CLMCallback>.activityResult(requestCode, resultCode, data)
        if (requestCode == SIGN_IN_CODE) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    protected fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult rethrows a failed sign-in as ApiException, which the catch below handles.
            val account = completedTask.getResult(ApiException::class.java)
            if (account != null) {
                ClmLogger.log("Google signIn result")
                callback?.onSuccess(buildSocialLoginResult(account))
            } else {
                callback?.onError(SocialProfileFetchError())
            }
        } catch (e: ApiException) {
            // A user cancel maps to onCancel, and every other status code goes to onError with the
            // exception itself.
            if (e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                callback?.onCancel()
            } else {
                callback?.onError(e)
            }
        } finally {
            // Runs on every outcome, so the delegate is ready for the next login and no longer
            // receives activity results.
            callback = null
            clmCallbacksHandler.removeCallback(this)
        }
    }

    protected fun getActiveUserAccount(): GoogleSignInAccount? {
        val account = GoogleSignIn.getLastSignedInAccount(activityWrapper.activity)
        // Only an account that is present and expired is turned into null.
        if (account?.isExpired == true) {
            return null
        }
        return account
    }

    private fun buildSocialLoginResult(account: GoogleSignInAccount): SocialLoginResult {
        // A missing id or token becomes an empty string, and typeTag marks the result as coming
        // from this delegate.
        return SocialLoginResult(
            account.id ?: "",
            account.idToken ?: "",
            typeTag
        )
    }

    companion object {
        const val DOMAIN = "A"
        const val SIGN_IN_CODE = 514
    }
}
