/*
 * This Kodein provider ignores the container receiver. The interval settings therefore come only
 * from the config class's own defaults and cannot be changed through other bindings here.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationIntervalConfig
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * Provider returning a default SynchronizationIntervalConfig built by its no-argument constructor.
 */
object SynchronizationIntervalConfigProvider
    : Function1<NoArgBindingKodein, SynchronizationIntervalConfig> {
  override fun invoke(receiver: NoArgBindingKodein): SynchronizationIntervalConfig = SynchronizationIntervalConfig()
}
