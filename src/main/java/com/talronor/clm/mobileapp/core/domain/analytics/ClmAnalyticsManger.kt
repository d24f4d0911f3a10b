/*
 * Sends each event and view log to every registered analytics sink, in the order they were
 * registered.
 */
package com.talronor.clm.mobileapp.core.domain.analytics

import android.os.Bundle

class ClmAnalyticsManger : AnalyticsManager {
    var analytics = listOf<ClmAnalytics>()
        private set

    override fun registerAnalytic(analytic: ClmAnalytics) {
        // Replaces the list with a new one rather than changing it in place; a sink registered
        // twice receives every log twice.
        analytics = analytics.plus(analytic)
    }

    override fun logEvent(eventName: String, eventParameters: Bundle?) {
        analytics.forEach { it.logEvent(eventName, eventParameters) }
    }

    override fun logView(viewName: String, overrideClassName: String?) {
        analytics.forEach { it.logView(viewName, overrideClassName) }
    }
}
