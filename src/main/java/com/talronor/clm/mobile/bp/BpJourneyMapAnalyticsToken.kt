/*
 * Type key for the ClmAnalytics lookup used by the journey map presenter.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class BpJourneyMapAnalyticsToken :
        TypeReference<ClmAnalytics>()
