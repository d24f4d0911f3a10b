package com.talronor.clm.mobile.bp.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import java.io.File
import java.security.MessageDigest
import java.util.Locale

object SystemUtils {

    /**
     * Each path is only tested with File.exists; nothing is run.
     */
    private val SU_PATHS = listOf(
        "/system/app/Superuser.apk",
        "/sbin/su",
        "/system/bin/su",
        "/system/xbin/su",
        "/data/local/xbin/su",
        "/data/local/bin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/data/local/su",
        "/su/bin/su"
    )

    /**
     * True when a su binary or the Superuser app is found on the device. A null context (no
     * activity) still runs the file checks.
     */
    fun isDeviceRooted(context: Context?): Boolean = SU_PATHS.any { File(it).exists() }

    /**
     * SHA-1 of the app's first signing certificate as upper-case hex without separators (the
     * form the X-Android-Cert header of Google's web APIs expects); "" when the package has no
     * signature.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("PackageManagerGetSignatures")
    fun getApplicationSignature(context: Context): String {
        return try {
            // NameNotFoundException maps to "", the same result as a missing signature.
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val signature = info.signatures?.firstOrNull() ?: return ""
            // Each byte becomes two hex digits, so the 20-byte SHA-1 gives 40 characters; for
            // example, byte -1 becomes "FF".
            MessageDigest.getInstance("SHA-1").digest(signature.toByteArray())
                .joinToString("") { String.format("%02X", it) }
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * Switches the context's resources to the given language code (e.g. "es", "en").
     */
    @Suppress("DEPRECATION")
    fun updateResources(language: String, context: Context) {
        val locale = Locale(language)
        // This also changes the process-wide default locale that date and number formatting use.
        Locale.setDefault(locale)
        val resources = context.resources
        // Works on a copy, so the live configuration is untouched until updateConfiguration
        // applies it.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        // Only this context's resources change; views already inflated keep their text until they
        // are recreated.
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
