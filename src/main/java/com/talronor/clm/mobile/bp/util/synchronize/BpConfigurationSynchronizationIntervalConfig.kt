package com.talronor.clm.mobile.bp.util.synchronize

/**
 * Fixed configuration sync interval; getInterval returns the value given at construction
 * unchanged, so the caller picks its unit.
 */
class BpConfigurationSynchronizationIntervalConfig(val time: Long) : BpSynchronizationInterval.BpConfigurationSynchronizationInterval {
    override fun getInterval(): Long {
        return time
    }
}
