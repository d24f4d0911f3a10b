/*
 * Wraps the Android KeyguardManager to check for a secure screen lock and to launch the system
 * credential-confirmation screen. reAuthenticateUser stores the listener, then either reports an
 * error at once or starts the confirmation activity under request code INTENT_AUTHENTICATE. The
 * outcome reaches that listener only when activityResult is later called with the same request
 * code. Both the lock check and the launch use isDeviceSecure from API 23 and isKeyguardSecure on
 * API 21 and 22.
 */
package com.talronor.clm.mobile.bp.lock_screen

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.lock_screen.data.BpLockScreenException
import com.talronor.clm.mobileapp.core.util.ActivityWrapper

class LockScreenManager(val activityWrapper: ActivityWrapper) : BpLockScreenContract.BpLockScreenManager {

    private var keyguardManager: KeyguardManager
    /**
     * Kept from the latest reAuthenticateUser call so activityResult can report to it; null until
     * then, so earlier results go nowhere.
     */
    private var listener: BpLockScreenContract.BpLockScreenManager.BpReAuthenticateListener? = null

    init {
        // Resolved once at construction, so the wrapper must already hold an activity: a null
        // there fails the cast.
        keyguardManager = activityWrapper.activity?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    }

    override fun reAuthenticateUser(listener: BpLockScreenContract.BpLockScreenManager.BpReAuthenticateListener) {
        this.listener = listener

        // Built before the version checks; when it comes back null on a secured device, the
        // branches below report NullIntentException instead of launching.
        val intent = keyguardManager
            .createConfirmDeviceCredentialIntent(
                activityWrapper.activity?.getString(R.string.labels_payment_authentication_authenticate_title),
                activityWrapper.activity?.getString(R.string.labels_payment_authentication_authenticate_message)
            )

        // Below API 21 neither branch runs, so no activity starts and the listener is never
        // called.
        if (isMarshmallowOrAbove()) {
            if (!keyguardManager.isDeviceSecure) {
                listener.onErrorAuthenticate(BpLockScreenException.UnsupportedLockScreenException())
            } else {
                if (intent != null) activityWrapper.activity?.startActivityForResult(intent,
                    INTENT_AUTHENTICATE
                )
                else listener.onErrorAuthenticate(BpLockScreenException.NullIntentException())
            }
        } else if (isLollipopOrAbove()) {
            if (!keyguardManager.isKeyguardSecure) {
                listener.onErrorAuthenticate(BpLockScreenException.UnsupportedLockScreenException())
            } else {
                if (intent != null) activityWrapper.activity?.startActivityForResult(intent,
                    INTENT_AUTHENTICATE
                )
                else listener.onErrorAuthenticate(BpLockScreenException.NullIntentException())
            }
        }
    }

    private fun isLollipopOrAbove(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }

    private fun isMarshmallowOrAbove(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    /**
     * Only INTENT_AUTHENTICATE is handled; other result codes than OK and CANCELED produce no
     * callback.
     */
    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            INTENT_AUTHENTICATE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> listener?.onSuccessAuthenticate()
                    Activity.RESULT_CANCELED -> listener?.onCancelAuthenticate()
                }
            }
        }
    }

    /**
     * Same version split as reAuthenticateUser: on API 22 it returns isKeyguardSecure, and below
     * API 21 it returns false.
     */
    override fun isScreenLockedEnabled(): Boolean = if(isMarshmallowOrAbove()) keyguardManager.isDeviceSecure
    else if(isLollipopOrAbove()) keyguardManager.isKeyguardSecure else false

    companion object {
        const val INTENT_AUTHENTICATE = 1347
    }
}
