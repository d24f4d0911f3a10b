/*
 * Keeps string preferences in the default SharedPreferences, encrypted with a symmetric key stored
 * by Scytale under the application id from BpBuildConfig. set encrypts and writes; get reads and
 * decrypts. Both resolve BpBuildConfig through the context's Kodein injector and create the key on
 * first use, so the first call to either method generates it.
 */
package com.talronor.clm.mobile.bp.util

import android.content.Context
import android.preference.PreferenceManager
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.yakivmospan.scytale.Crypto
import com.yakivmospan.scytale.Options
import com.yakivmospan.scytale.Store
import javax.crypto.SecretKey

object BpSecureSharedPreferences {
    operator fun set(context: Context, key: String, value: String?) {
        val bpBuildConfig: BpBuildConfig = (context.injector() as KodeinAwareBase).kodein.instance()
        val packageName: String = bpBuildConfig.applicationId
        if (value == null)
            // SharedPreferences treats putString with a null value as a removal, so a null clears
            // the key and nothing is encrypted.
            PreferenceManager.getDefaultSharedPreferences(context).edit().apply { putString(key, value) }.apply()
        else {
            val store = Store(context)
            if (!store.hasKey(packageName)) {
                store.generateSymmetricKey(packageName, null)
            }
            val secretKey: SecretKey = store.getSymmetricKey(packageName, null)
            val encryptedString = Crypto(Options.TRANSFORMATION_SYMMETRIC).encrypt(value, secretKey)
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .apply { putString(key, encryptedString) }
                    .apply()
        }
    }

    operator fun get(context: Context, key: String, defaultValue: String? = null): String? {
        val bpBuildConfig: BpBuildConfig = (context.injector() as KodeinAwareBase).kodein.instance()
        val packageName: String = bpBuildConfig.applicationId
        // Reading with a null default lets a missing entry fall straight through to defaultValue.
        val savedString = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null)
        savedString?.let { storedString ->
            val store = Store(context)
            if (!store.hasKey(packageName)) {
                store.generateSymmetricKey(packageName, null)
            }
            val key: SecretKey = store.getSymmetricKey(packageName, null)
            if (storedString.contains("]")) { // only values in the encrypted format are decrypted
                return Crypto(Options.TRANSFORMATION_SYMMETRIC).decrypt(storedString, key)
            }
        }
        // Reached when nothing is stored or the stored text has no ']', so a plain-text value
        // yields defaultValue rather than itself.
        return defaultValue
    }
}
