/*
 * Empty class implementing ClmAnalytics; it adds no members of its own.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics

class ClmAnalyticsImpl: ClmAnalytics
