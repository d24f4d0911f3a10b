/*
 * An empty Kodein TypeReference that captures ClmAnalytics as a lookup key.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class BpMorePresenterAnalyticsRef: TypeReference<ClmAnalytics>()
