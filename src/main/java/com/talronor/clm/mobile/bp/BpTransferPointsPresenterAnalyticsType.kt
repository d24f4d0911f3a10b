package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token for the transfer presenter's tagged ClmAnalytics.
 */
class BpTransferPointsPresenterAnalyticsType
		: TypeReference<ClmAnalytics>()
