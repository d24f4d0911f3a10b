package com.talronor.clm.mobile.analytics.google

import android.app.Application
import com.talronor.clm.mobileapp.core.domain.analytics.AnalyticsManager
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton

/**
 * Binds the analytics under the "google" tag, so consumers must ask for that tag.
 */
val googleAnalyticsDependency = Kodein.Module {
    // Uses the application context so the singleton never holds an activity.
    // Registered with core's manager (the untagged ClmAnalytics), so the screen views it logs reach this backend too.
    bind<ClmAnalytics>("google") with singleton {
        GoogleAnalytics(instance<Application>().applicationContext).also { (instance<ClmAnalytics>() as AnalyticsManager).registerAnalytic(it) }
    }
}
