/*
 * Type key for the ClmAnalytics lookup used by the journey planner presenter.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class BpJourneyPlannerAnalyticsToken :
        TypeReference<ClmAnalytics>()
