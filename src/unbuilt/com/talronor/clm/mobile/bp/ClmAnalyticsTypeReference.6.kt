/*
 * Type token for resolving ClmAnalytics from a Kodein container.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class ClmAnalyticsTypeReference : TypeReference<ClmAnalytics>()
