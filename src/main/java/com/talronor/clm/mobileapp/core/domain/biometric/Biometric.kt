package com.talronor.clm.mobileapp.core.domain.biometric

import android.annotation.TargetApi
import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import io.reactivex.Single
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * The platform biometric prompt shown over the current activity. The password kept for biometric
 * login is encrypted with an AndroidKeyStore key after a successful scan; the stored form is the
 * IV and the cipher text in Base64 joined by [BiometricContract.KEY_STORE_SEPARATOR].
 * Devices without biometric hardware (and SDKs before 29) answer
 * [BiometricContract.UnsupportedSdkVersionException].
 */
class Biometric(private val activityWrapper: ActivityWrapper) : BiometricContract.Biometric {

    override fun doSupportBiometric(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return false
        val context = activityWrapper.activity ?: return false
        return canAuthenticate(context)
    }

    override fun showPrompt(userName: String?, successScan: () -> Unit) {
        if (!doSupportBiometric()) return
        authenticate(userName, { successScan() }, { })
    }

    override fun showPromptForEncryptPassword(userName: String?, userPassword: String?): Single<String> =
        scanThen(userName) { encrypt(userPassword ?: "") }

    override fun showPromptForDecryptPassword(userName: String?, encryptedPassword: String?): Single<String> =
        scanThen(userName) { decrypt(encryptedPassword ?: "") }

    private fun scanThen(userName: String?, action: () -> String): Single<String> {
        if (!doSupportBiometric()) return Single.error(BiometricContract.UnsupportedSdkVersionException())
        return Single.create { emitter ->
            authenticate(userName, {
                try {
                    emitter.onSuccess(action())
                } catch (e: Exception) {
                    emitter.tryOnError(BiometricContract.BiometricError(e.message))
                }
            }, { emitter.tryOnError(it) })
        }
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private fun canAuthenticate(context: Context): Boolean {
        val manager = context.getSystemService(BiometricManager::class.java) ?: return false
        @Suppress("DEPRECATION")
        return manager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private fun authenticate(userName: String?, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        val activity = activityWrapper.activity ?: return onError(BiometricContract.BiometricError("no activity"))
        val executor = UIThreadExecutor(Looper.getMainLooper())
        val prompt = BiometricPrompt.Builder(activity)
            .setTitle(activity.getString(R.string.labels_core_biometric_title))
            .setSubtitle(userName ?: "")
            .setNegativeButton(activity.getString(R.string.labels_core_common_cancel), executor) { _, _ ->
                onError(BiometricContract.NegativeButtonError(null))
            }
            .build()
        prompt.authenticate(CancellationSignal(), executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) = onSuccess()

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) =
                onError(BiometricContract.BiometricError(errString?.toString()))
        })
    }

    private fun encrypt(text: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, secretKey()) }
        val encrypted = cipher.doFinal(text.toByteArray(Charsets.UTF_8))
        return listOf(cipher.iv, encrypted).joinToString(BiometricContract.KEY_STORE_SEPARATOR) {
            Base64.encodeToString(it, Base64.NO_WRAP)
        }
    }

    private fun decrypt(stored: String): String {
        val parts = stored.split(BiometricContract.KEY_STORE_SEPARATOR)
        if (parts.size != 2) throw IllegalArgumentException("not an encrypted password")
        val (iv, encrypted) = parts.map { Base64.decode(it, Base64.NO_WRAP) }
        val cipher = Cipher.getInstance(TRANSFORMATION).apply {
            init(Cipher.DECRYPT_MODE, secretKey(), GCMParameterSpec(128, iv))
        }
        return String(cipher.doFinal(encrypted), Charsets.UTF_8)
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun secretKey(): SecretKey {
        val keyStore = KeyStore.getInstance(BiometricContract.ANDROID_KEY_STORE).apply { load(null) }
        (keyStore.getKey(BiometricContract.PASSWORD_KEY_NAME, null) as? SecretKey)?.let { return it }
        return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, BiometricContract.ANDROID_KEY_STORE).apply {
            init(KeyGenParameterSpec.Builder(BiometricContract.PASSWORD_KEY_NAME,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build())
        }.generateKey()
    }

    private companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
    }
}
