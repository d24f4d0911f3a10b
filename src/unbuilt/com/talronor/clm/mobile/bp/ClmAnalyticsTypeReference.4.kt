/*
 * Subclassing captures the analytics type so Kodein can key lookups by it.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class ClmAnalyticsTypeReference : TypeReference<ClmAnalytics>()
