/*
 * Captures the analytics type as a Kodein key for binding and lookup.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class ClmAnalyticsTypeReference : TypeReference<ClmAnalytics>()
