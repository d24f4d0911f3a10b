/*
 * Kodein type token that names ClmAnalytics for bindings and lookups.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class BpBiometricAnalyticsType : TypeReference<ClmAnalytics>()
