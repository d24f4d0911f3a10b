/*
 * Supplies the partner synchronization interval config with a fixed value of 1,800,000 ms and
 * never reads the Kodein context, so each invoke builds a new config holding the same value.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.partner.domain.synchronize.BpPartnerSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object PartnerSynchronizationIntervalBinding : Function1<NoArgBindingKodein, BpPartnerSynchronizationIntervalConfig> {
    // 30 minutes in milliseconds
    override fun invoke(dependency: NoArgBindingKodein): BpPartnerSynchronizationIntervalConfig = 
        BpPartnerSynchronizationIntervalConfig(1800000L)
}
