/*
 * Captures ClmAnalytics as a runtime generic type token for Kodein lookups.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class BpSelectPaymentMethodPresenterFactoryAnalyticsRef: TypeReference<ClmAnalytics>()
