/*
 * Kodein type token for the ClmAnalytics instance given to the survey details presenter.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class BpSurveyDetailsPresenterAnalyticsToken : TypeReference<ClmAnalytics>()
