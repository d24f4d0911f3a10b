/*
 * Type token for ClmAnalytics, used to resolve tagged analytics bindings via Kodein.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class ClmAnalyticsTypeRef : TypeReference<ClmAnalytics>()
