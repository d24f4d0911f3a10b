/*
 * Kodein type token resolving ClmAnalytics for the incomplete-permissions presenter.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class PermissionsAnalyticsTypeRef : TypeReference<ClmAnalytics>()
