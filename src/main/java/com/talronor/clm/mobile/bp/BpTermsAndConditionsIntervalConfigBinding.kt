/*
 * Supplies Kodein with the terms and conditions synchronization interval config through a
 * stateless no-argument binding that always builds it from one hour.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.web_component.domain.synchronize.BpTermsAndConditionsSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import java.util.concurrent.TimeUnit

internal object BpTermsAndConditionsIntervalConfigBinding : (NoArgBindingKodein) -> BpTermsAndConditionsSynchronizationIntervalConfig {

    override fun invoke(kodein: NoArgBindingKodein): BpTermsAndConditionsSynchronizationIntervalConfig {
        // TimeUnit.HOURS.toMillis(1) gives 3,600,000, so the config's interval is expressed in
        // milliseconds.
        return BpTermsAndConditionsSynchronizationIntervalConfig(TimeUnit.HOURS.toMillis(1))
    }
}
