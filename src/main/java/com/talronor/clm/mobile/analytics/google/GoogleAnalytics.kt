/*
 * Forwards analytics events and screen views to Firebase Analytics, getting the Firebase instance
 * for the stored context on every call rather than caching it.
 */
package com.talronor.clm.mobile.analytics.google

import android.content.Context
import android.os.Bundle
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.google.firebase.analytics.FirebaseAnalytics

class GoogleAnalytics(private val context: Context) : ClmAnalytics {
    override fun logEvent(eventName: String, eventParameters: Bundle?) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, eventParameters)
    }

    override fun logView(viewName: String, overrideClassName: String?) {
        val activity = context.injector().instance<ActivityWrapper>().activity
        // With no current activity the screen view is dropped silently, since setCurrentScreen
        // needs an activity.
        if (activity != null) {
            FirebaseAnalytics.getInstance(context).setCurrentScreen(
                activity, viewName, overrideClassName
            )
        }
    }
}
