/*
 * Type token for ClmAnalytics; it captures the same type as AnalyticsType.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class SummaryAnalyticsType : TypeReference<ClmAnalytics>()
