/*
 * Supplies a fixed interval of five minutes, which is 300,000 milliseconds.
 */
package com.talronor.clm.mobileapp.core.data.synchronize

class SynchronizationIntervalConfig: SynchronizationContract.SynchronizationInterval {
    override val interval: Long = 5 * SynchronizationContract.SynchronizationInterval.MINUTE
}
