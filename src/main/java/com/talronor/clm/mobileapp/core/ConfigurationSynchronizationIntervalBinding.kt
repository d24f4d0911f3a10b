/*
 * Captures SynchronizationContract.ConfigurationSynchronizationInterval as a Kodein type token,
 * letting that nested type be bound and retrieved by type.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.github.salomonbrys.kodein.TypeReference

internal class ConfigurationSynchronizationIntervalBinding : TypeReference<SynchronizationContract.ConfigurationSynchronizationInterval>()
