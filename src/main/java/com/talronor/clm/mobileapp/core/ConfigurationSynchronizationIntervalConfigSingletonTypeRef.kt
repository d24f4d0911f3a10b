/*
 * Captures ConfigurationSynchronizationIntervalConfig as a Kodein type key by subclassing
 * TypeReference, so bindings and lookups for it share one exact type.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.synchronize.interval.ConfigurationSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.TypeReference

internal class ConfigurationSynchronizationIntervalConfigSingletonTypeRef: TypeReference<ConfigurationSynchronizationIntervalConfig>()
