/*
 * Kodein type key for ClmAnalytics, which the tutorial presenter factory resolves.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class TutorialAnalyticsToken : TypeReference<ClmAnalytics>()
