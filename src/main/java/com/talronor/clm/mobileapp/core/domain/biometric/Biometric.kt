/*
 * Wraps the platform BiometricPrompt in two forms. showPrompt calls back on a successful scan. The
 * encrypt and decrypt prompts go through scanThen, which returns a Single that runs the cipher
 * only after the scan succeeds. authenticate builds the prompt on the main looper, starts it and
 * returns its CancellationSignal, so disposing the Single closes the prompt. Every path first
 * checks doSupportBiometric, which needs SDK 29 or later, a current activity, and BiometricManager
 * reporting success.
 */
package com.talronor.clm.mobileapp.core.domain.biometric

import android.annotation.TargetApi
import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import android.os.Looper
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.yakivmospan.scytale.Crypto
import com.yakivmospan.scytale.Options
import com.yakivmospan.scytale.Store
import io.reactivex.Single
import javax.crypto.SecretKey

/**
 * The platform biometric prompt shown over the current activity. The password kept for biometric
 * login is encrypted after a successful scan with Scytale (the app's key-store library), under a
 * key it keeps by [BiometricContract.PASSWORD_KEY_NAME].
 * Devices without biometric hardware (and SDKs before 29) answer
 * [BiometricContract.UnsupportedSdkVersionException].
 */
class Biometric(private val activityWrapper: ActivityWrapper) : BiometricContract.Biometric {

    override fun doSupportBiometric(): Boolean {
        // Checked first so that the Q-only calls below never run on older SDKs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return false
        val context = activityWrapper.activity ?: return false
        return canAuthenticate(context)
    }

    override fun showPrompt(userName: String?, successScan: () -> Unit) {
        if (!doSupportBiometric()) return
        // Errors and cancels are dropped here; the caller hears only of a successful scan.
        authenticate(userName, { successScan() }, { })
    }

    /**
     * A null password is encrypted as the empty string.
     */
    override fun showPromptForEncryptPassword(userName: String?, userPassword: String?): Single<String> =
        scanThen(userName) { encrypt(userPassword ?: "") }

    override fun showPromptForDecryptPassword(userName: String?, encryptedPassword: String?): Single<String> =
        scanThen(userName) { decrypt(encryptedPassword ?: "") }

    private fun scanThen(userName: String?, action: () -> String): Single<String> {
        if (!doSupportBiometric()) return Single.error(BiometricContract.UnsupportedSdkVersionException())
        return Single.create { emitter ->
            val signal = authenticate(userName, {
                try {
                    // A throwing cipher becomes a BiometricError carrying its message. tryOnError
                    // discards an error that arrives after the Single was disposed.
                    emitter.onSuccess(action())
                } catch (e: Exception) {
                    emitter.tryOnError(BiometricContract.BiometricError(e.message))
                }
            }, { emitter.tryOnError(it) })
            // A disposed scan (a new one replaces it) closes its prompt.
            emitter.setCancellable { signal.cancel() }
        }
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private fun canAuthenticate(context: Context): Boolean {
        val manager = context.getSystemService(BiometricManager::class.java) ?: return false
        @Suppress("DEPRECATION")
        return manager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private fun authenticate(userName: String?, onSuccess: () -> Unit, onError: (Throwable) -> Unit): CancellationSignal {
        val signal = CancellationSignal()
        // With no activity, the error is reported at once and a signal no prompt listens to is
        // returned, so the caller's cancel still has something to call.
        val activity = activityWrapper.activity ?: return signal.also { onError(BiometricContract.BiometricError("no activity")) }
        val executor = UIThreadExecutor(Looper.getMainLooper())
        val prompt = BiometricPrompt.Builder(activity)
            .setTitle(activity.getString(R.string.labels_core_biometric_title))
            .setSubtitle(userName ?: "")
            .setNegativeButton(activity.getString(R.string.labels_core_common_cancel), executor) { _, _ ->
                onError(BiometricContract.NegativeButtonError(null))
            }
            .build()
        // Error codes other than the two cancel codes become a BiometricError with the platform's
        // message.
        prompt.authenticate(signal, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) = onSuccess()

            // A prompt the member or the system cancelled answers as its Cancel button does.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) = onError(
                if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED || errorCode == BiometricPrompt.BIOMETRIC_ERROR_CANCELED)
                    BiometricContract.NegativeButtonError(errString?.toString())
                else BiometricContract.BiometricError(errString?.toString()))
        })
        return signal
    }

    /**
     * Scytale gives null when it cannot encrypt. That null becomes an exception, which scanThen
     * reports as a BiometricError.
     */
    private fun encrypt(text: String): String =
        Crypto(Options.TRANSFORMATION_SYMMETRIC).encrypt(text, secretKey()) ?: throw IllegalStateException("not encrypted")

    /**
     * Follows the same null-to-exception rule as encrypt, with a different message.
     */
    private fun decrypt(stored: String): String =
        Crypto(Options.TRANSFORMATION_SYMMETRIC).decrypt(stored, secretKey()) ?: throw IllegalArgumentException("not an encrypted password")

    /** Scytale's store keeps the key: in the AndroidKeyStore on a device, in private preferences on the JVM. */
    private fun secretKey(): SecretKey {
        val store = Store(activityWrapper.activity ?: throw IllegalStateException("no activity"))
        // The key is created on first use and reused afterwards, so a password encrypted once can
        // be decrypted by later calls under the same key name.
        return store.getSymmetricKey(BiometricContract.PASSWORD_KEY_NAME, null)
            ?: store.generateSymmetricKey(BiometricContract.PASSWORD_KEY_NAME, null)
    }
}
