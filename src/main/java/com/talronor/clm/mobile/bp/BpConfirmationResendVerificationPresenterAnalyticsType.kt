/*
 * Captures ClmAnalytics as a runtime type token by subclassing the Kodein TypeReference.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class BpConfirmationResendVerificationPresenterAnalyticsType
		: TypeReference<ClmAnalytics>()
