/*
 * Type token for ClmAnalytics, used for its tagged Kodein lookup.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class ClmAnalyticsTypeRef24: TypeReference<ClmAnalytics>()
