/*
 * Kodein type token for ClmAnalytics, capturing the type through subclassing.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class LoginAnalyticsTypeReference: TypeReference<ClmAnalytics>()
