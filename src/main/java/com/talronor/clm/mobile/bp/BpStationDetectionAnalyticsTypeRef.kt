/*
 * Kodein type token for ClmAnalytics, looked up by the station detection presenter binding.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class BpStationDetectionAnalyticsTypeRef : TypeReference<ClmAnalytics>()
