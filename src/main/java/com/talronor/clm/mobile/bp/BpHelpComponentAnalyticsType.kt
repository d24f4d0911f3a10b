/*
 * Kodein type token for ClmAnalytics, capturing the same type as BpHelpArticleAnalyticsType.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class BpHelpComponentAnalyticsType : TypeReference<ClmAnalytics>()
