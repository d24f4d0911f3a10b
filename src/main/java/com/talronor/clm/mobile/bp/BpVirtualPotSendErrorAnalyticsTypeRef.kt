/*
 * ClmAnalytics type token, looked up under the "google" tag for the send-error presenter.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class BpVirtualPotSendErrorAnalyticsTypeRef : TypeReference<ClmAnalytics>()
