/*
 * Kodein type key for ClmAnalytics, resolved with the google tag for web components.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class WebComponentAnalyticsToken : TypeReference<ClmAnalytics>()
