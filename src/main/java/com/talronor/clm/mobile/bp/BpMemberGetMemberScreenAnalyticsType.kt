/*
 * Kodein type token capturing ClmAnalytics for a binding lookup or declaration.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class BpMemberGetMemberScreenAnalyticsType :
    TypeReference<ClmAnalytics>()
