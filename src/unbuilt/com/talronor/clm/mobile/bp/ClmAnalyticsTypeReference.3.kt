/*
 * Type token for Kodein bindings and lookups of ClmAnalytics.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class ClmAnalyticsTypeReference : TypeReference<ClmAnalytics>()
