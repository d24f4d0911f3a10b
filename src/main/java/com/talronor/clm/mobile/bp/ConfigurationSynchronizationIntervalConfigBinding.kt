/*
 * Supplies the configuration synchronization interval object to Kodein. It is always built from
 * the same fixed Long literal, so changing the interval means editing that constant.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.synchronize.BpConfigurationSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ConfigurationSynchronizationIntervalConfigBinding : (NoArgBindingKodein) -> BpConfigurationSynchronizationIntervalConfig {

    override fun invoke(noArgBindingKodein: NoArgBindingKodein): BpConfigurationSynchronizationIntervalConfig {
        return BpConfigurationSynchronizationIntervalConfig(86400000L)
    }
}
