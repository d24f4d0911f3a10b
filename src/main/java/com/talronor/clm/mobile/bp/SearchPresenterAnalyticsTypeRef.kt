/*
 * Kodein TypeReference subclass that captures ClmAnalytics as a runtime generic type token.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class SearchPresenterAnalyticsTypeRef : TypeReference<ClmAnalytics>()
