/*
 * Kodein type token for ClmAnalytics, used by the confirmation presenter's tagged analytics
 * lookup.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class BpConfirmationChangePasswordAnalyticsType :
    TypeReference<ClmAnalytics>()
