/*
 * Subclassing TypeReference keeps the ClmAnalytics type available at runtime for Kodein lookups.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class BpMarketingOfferDetailsPresenterFactoryClmAnalyticsRef : TypeReference<ClmAnalytics>()
