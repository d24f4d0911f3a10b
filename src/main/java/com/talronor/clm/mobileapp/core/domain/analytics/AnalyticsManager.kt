/*
 * Adds a registration hook to ClmAnalytics; by default it does nothing.
 */
package com.talronor.clm.mobileapp.core.domain.analytics

interface AnalyticsManager: ClmAnalytics {
    fun registerAnalytic(analytic: ClmAnalytics) {}
}
