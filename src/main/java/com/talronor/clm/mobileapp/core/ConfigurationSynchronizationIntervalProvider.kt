/*
 * Kodein provider function that ignores its binding argument and returns a new interval config
 * holding the same fixed constant on every call.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.synchronize.interval.ConfigurationSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ConfigurationSynchronizationIntervalProvider : (NoArgBindingKodein) -> ConfigurationSynchronizationIntervalConfig {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein): ConfigurationSynchronizationIntervalConfig {
        return ConfigurationSynchronizationIntervalConfig(
            300000L
        )
    }
}
