package com.talronor.clm.mobile.bp.util.synchronize

/**
 * Fixed configuration sync interval; interval is the value given at construction
 * unchanged, so the caller picks its unit.
 */
class BpConfigurationSynchronizationIntervalConfig(val time: Long) : BpSynchronizationInterval.BpConfigurationSynchronizationInterval {
    override val interval: Long
        get() = time
}
