/*
 * Supplies the location synchronization interval as one config object that holds a fixed period.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.domain.synchronize.BpLocationSynchronizationIntervalConfig
import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.singleton

internal val locationSynchronizationIntervalConfigBinding = Kodein.Module {
    // Bound under the interval contract type, so consumers resolve it through that interface.
    bind<BpSynchronizationInterval.BpLocationSynchronizationInterval>() with singleton {
        // The period is 24 × 60 × 60 × 1000 = 86,400,000, given as a Long literal.
        BpLocationSynchronizationIntervalConfig(
                // 24 hours in milliseconds
                time = 86400000L
        )
    }
}
