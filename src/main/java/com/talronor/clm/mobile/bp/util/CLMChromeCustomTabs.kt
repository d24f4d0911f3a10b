/*
 * Opens a URL in a Chrome Custom Tab when Chrome is installed and enabled; otherwise it hands the
 * URL to any app that handles ACTION_VIEW. The String overload only parses and delegates to the
 * Uri overload, which chooses the path. The share, title and toolbar options apply only to the
 * Custom Tab path, while isFromRouter adds FLAG_ACTIVITY_NEW_TASK on both paths.
 */
package com.talronor.clm.mobile.bp.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.bp.R

object CLMChromeCustomTabs {
    private const val CHROME_PACKAGE_NAME = "com.android.chrome"

    fun launch(url: String, context: Context, withShareOption: Boolean = true,
               withPageTitle: Boolean = true, toolbarColor: Int = R.color.primary_color,
               isFromRouter: Boolean = false) {
        val uri = Uri.parse(url)

        launch(uri, context, withShareOption, withPageTitle, toolbarColor, isFromRouter)
    }

    fun launch(url: Uri, context: Context, withShareOption: Boolean = true,
               withPageTitle: Boolean = true, toolbarColor: Int = R.color.primary_color,
               isFromRouter: Boolean = false) {
        if (isChromeEnabled(context)) {
            buildCustomTabsAndStartFor(url, context, withShareOption, withPageTitle, toolbarColor, isFromRouter)
        } else {
            startBrowserFor(url, context, isFromRouter)
        }
    }

    private fun isChromeEnabled(context: Context): Boolean {
        return try {
            // getApplicationInfo throws when Chrome is not installed, which maps to false; an
            // installed but disabled Chrome also gives false through enabled.
            context.packageManager.getApplicationInfo(CHROME_PACKAGE_NAME, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    }

    private fun buildCustomTabsAndStartFor(url: Uri, context: Context, withShareOption: Boolean,
                                           withPageTitle: Boolean, toolbarColor: Int,
                                           isFromRouter: Boolean) {
        val intentBuilder = CustomTabsIntent.Builder()
        if (withShareOption) {
            intentBuilder.addDefaultShareMenuItem()
        }
        intentBuilder.setShowTitle(withPageTitle)
        // toolbarColor is a color resource id resolved here, not an ARGB value.
        intentBuilder.setToolbarColor(ContextCompat.getColor(context, toolbarColor))
        val customTab = intentBuilder.build()
        if (isFromRouter) {
            // Assignment replaces any flags on the tab intent; NEW_TASK lets the launch start from
            // a context that is not an Activity.
            customTab.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        customTab.launchUrl(context, url)
    }

    private fun startBrowserFor(url: Uri, context: Context, isFromRouter: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, url)
        if (isFromRouter) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // When no installed app handles the URL, nothing is launched and no
        // ActivityNotFoundException is thrown.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
