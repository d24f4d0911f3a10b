/*
 * Provides the terms and conditions synchronization interval by returning the time value given at
 * construction.
 */
package com.talronor.clm.mobile.bp.web_component.domain.synchronize

import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval

class BpTermsAndConditionsSynchronizationIntervalConfig(val time: Long) :
    BpSynchronizationInterval.BpTermsAndConditionsSynchronizationInterval {
    override val interval: Long
        get() = time

}
