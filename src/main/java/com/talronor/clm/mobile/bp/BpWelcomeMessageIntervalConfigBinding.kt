/*
 * Supplies Kodein with the welcome message synchronization interval config, always built from one
 * day through a stateless no-argument binding.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.web_component.domain.synchronize.BpWelcomeMessageSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import java.util.concurrent.TimeUnit

internal object BpWelcomeMessageIntervalConfigBinding : (NoArgBindingKodein) -> BpWelcomeMessageSynchronizationIntervalConfig {

    override fun invoke(kodein: NoArgBindingKodein): BpWelcomeMessageSynchronizationIntervalConfig {
        // TimeUnit.DAYS.toMillis(1) gives 86,400,000 milliseconds, twenty-four times the one-hour
        // intervals bound in this package.
        return BpWelcomeMessageSynchronizationIntervalConfig(
            TimeUnit.DAYS.toMillis(1)
        )
    }
}
