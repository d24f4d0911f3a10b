/*
 * Kodein type token used to look up ClmAnalytics bindings by type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class ClmAnalyticsTypeRef : TypeReference<ClmAnalytics>()
