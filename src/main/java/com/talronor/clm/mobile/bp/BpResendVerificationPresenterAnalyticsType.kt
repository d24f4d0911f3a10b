/*
 * Gives Kodein a runtime type token for ClmAnalytics by subclassing TypeReference.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class BpResendVerificationPresenterAnalyticsType
		: TypeReference<ClmAnalytics>()
