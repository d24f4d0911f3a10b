/*
 * Captures SynchronizationContract.SynchronizationUseCase as a Kodein type token, so that nested
 * type can be bound and retrieved.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.github.salomonbrys.kodein.TypeReference

internal class SynchronizationUseCaseBinding : TypeReference<SynchronizationContract.SynchronizationUseCase>()
