/*
 * Subclassing TypeReference keeps ClmAnalytics at runtime as a Kodein type token.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class BpVirtualPotPresenterFactoryAnalyticsType: TypeReference<ClmAnalytics>()
