/*
 * Runtime type token that lets Kodein bind and look up ClmAnalytics.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class ClmAnalyticsTypeRef : TypeReference<ClmAnalytics>()
