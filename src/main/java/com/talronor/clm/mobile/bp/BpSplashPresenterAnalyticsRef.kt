/*
 * ClmAnalytics type token; the splash presenter factory resolves it with the "google" tag.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class BpSplashPresenterAnalyticsRef : TypeReference<ClmAnalytics>()
