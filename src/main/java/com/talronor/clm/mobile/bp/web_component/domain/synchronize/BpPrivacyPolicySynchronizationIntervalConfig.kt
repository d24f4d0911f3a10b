/*
 * Exposes the privacy policy synchronization interval, which is always the time value passed to
 * the constructor.
 */
package com.talronor.clm.mobile.bp.web_component.domain.synchronize

import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval

class BpPrivacyPolicySynchronizationIntervalConfig(val time: Long) : BpSynchronizationInterval.BpPrivacyPolicySynchronizationInterval {
    override val interval: Long
        get() = time
}
