/*
 * Groups the biometric prompt API, its error types and key-store constants under one name. The
 * encrypt and decrypt prompts return a Single that emits the resulting string, while showPrompt
 * reports success through a callback.
 */
package com.talronor.clm.mobileapp.core.domain.biometric

import io.reactivex.Single

interface BiometricContract {

    interface Biometric {
        fun showPrompt(userName: String?, successScan: () -> Unit)
        fun showPromptForEncryptPassword(userName: String?, userPassword: String?): Single<String>
        fun showPromptForDecryptPassword(userName: String?, encryptedPassword: String?): Single<String>
        fun doSupportBiometric(): Boolean
    }

    /**
     * Carries no message and is told apart only by its type.
     */
    class UnsupportedSdkVersionException : Exception()
    class NegativeButtonError(message: String?) : Throwable(message)
    class BiometricError(message: String?) : Throwable(message)


    companion object {
        const val PASSWORD_KEY_NAME = "OMV_BIOMETRIC_PASSWORD_KEY"
        const val KEY_STORE_SEPARATOR = ","
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
    }
}
