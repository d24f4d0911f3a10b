package com.talronor.clm.mobile.bp.redemption.reward.domain.synchronize

import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval

/**
 * Holds a fixed interval and returns it unchanged as interval; the unit of time is set by the
 * caller.
 */
class BpRewardSynchronizationIntervalConfig(val time: Long) :
    BpSynchronizationInterval.BpRewardSynchronizationInterval {
    override val interval: Long get() = time
}
