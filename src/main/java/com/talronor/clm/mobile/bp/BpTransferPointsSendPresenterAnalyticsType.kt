/*
 * Kodein type token for ClmAnalytics, which the send presenter looks up under the tag "google".
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

internal class BpTransferPointsSendPresenterAnalyticsType : TypeReference<ClmAnalytics>()
