/*
 * Exposes a fixed survey synchronization interval, returning the constructor's time value
 * unchanged as the interval.
 */
package com.talronor.clm.mobile.bp.survey.domain.synchronize

import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval

class BpSurveySynchronizationIntervalConfig(val time: Long) : BpSynchronizationInterval.BpSurveySynchronizationInterval {
    override val interval: Long
        get() = time
}
