/*
 * Wraps a fixed time value as the location synchronization interval, returning it unchanged.
 */
package com.talronor.clm.mobile.bp.location.domain.synchronize

import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval

class BpLocationSynchronizationIntervalConfig(val time: Long) : BpSynchronizationInterval.BpLocationSynchronizationInterval {
    override val interval: Long
        get() = time

}
