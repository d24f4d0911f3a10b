/*
 * Kodein TypeReference that keeps the ClmAnalytics type for binding lookups.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class ClmAnalyticsType : TypeReference<ClmAnalytics>()
