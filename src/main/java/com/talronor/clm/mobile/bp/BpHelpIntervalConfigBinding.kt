/*
 * Supplies Kodein with the help synchronization interval config through a no-argument binding that
 * always returns a fixed one-hour interval.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.web_component.domain.synchronize.BpHelpSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import java.util.concurrent.TimeUnit

internal object BpHelpIntervalConfigBinding : (NoArgBindingKodein) -> BpHelpSynchronizationIntervalConfig {

    override fun invoke(kodein: NoArgBindingKodein): BpHelpSynchronizationIntervalConfig {
        // TimeUnit.HOURS.toMillis(1) yields 3,600,000, so the config receives its interval in
        // milliseconds.
        return BpHelpSynchronizationIntervalConfig(TimeUnit.HOURS.toMillis(1))
    }
}
