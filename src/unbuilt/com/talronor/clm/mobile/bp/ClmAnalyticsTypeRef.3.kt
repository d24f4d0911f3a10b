/*
 * Type token for resolving ClmAnalytics bindings, such as the "google"-tagged one.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

class ClmAnalyticsTypeRef : TypeReference<ClmAnalytics>()
