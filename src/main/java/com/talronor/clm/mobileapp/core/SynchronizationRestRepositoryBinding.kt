/*
 * Captures the SynchronizationRestRepository type as a Kodein type token, so it can be bound and
 * retrieved by type.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationRestRepository
import com.github.salomonbrys.kodein.TypeReference

internal class SynchronizationRestRepositoryBinding : TypeReference<SynchronizationRestRepository>()
