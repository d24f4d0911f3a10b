/*
 * Kodein type token for ClmAnalytics, which the presenter binding looks up with the "google" tag.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class ClmAnalyticsType : TypeReference<ClmAnalytics>()
