/*
 * Captures ClmAnalyticsManger as a Kodein type key by subclassing TypeReference with that type
 * argument.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsManger
import com.github.salomonbrys.kodein.TypeReference

internal class ClmAnalyticsMangerSingletonTypeRef: TypeReference<ClmAnalyticsManger>()
