/*
 * Logging contract whose methods have empty default bodies, so implementers override only what
 * they need.
 */
package com.talronor.clm.mobileapp.core.domain.analytics

import android.os.Bundle

interface ClmAnalytics {
    fun logEvent(eventName: String, eventParameters: Bundle? = null) {}
    fun logView(viewName: String, overrideClassName: String?) {}
}
