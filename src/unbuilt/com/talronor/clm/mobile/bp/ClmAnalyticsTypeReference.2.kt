/*
 * Subclassing Kodein's TypeReference keeps ClmAnalytics available as a runtime type token.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class ClmAnalyticsTypeReference : TypeReference<ClmAnalytics>()
