/*
 * Kodein type key that resolves the ClmAnalytics binding, looked up with a tag.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class ClmAnalyticsType : TypeReference<ClmAnalytics>()
