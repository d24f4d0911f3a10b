/*
 * Public Kodein type key for the ClmAnalytics domain type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class ClmAnalyticsType : TypeReference<ClmAnalytics>()
