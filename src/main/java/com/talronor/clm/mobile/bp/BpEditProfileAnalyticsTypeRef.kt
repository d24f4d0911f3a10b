/*
 * A Kodein type token for ClmAnalytics, used to key edit profile analytics bindings.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class BpEditProfileAnalyticsTypeRef : TypeReference<ClmAnalytics>()
