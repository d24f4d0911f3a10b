/*
 * Wraps a fixed Long so it can serve as the configuration synchronization interval, returned
 * unchanged.
 */
package com.talronor.clm.mobileapp.core.domain.synchronize.interval

import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract

class ConfigurationSynchronizationIntervalConfig(val time: Long) : SynchronizationContract.ConfigurationSynchronizationInterval {

    override val interval: Long
        get() = time

}
