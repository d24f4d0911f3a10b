/*
 * Captures SynchronizationUseCase as a Kodein type key by subclassing TypeReference with that type
 * argument.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationUseCase
import com.github.salomonbrys.kodein.TypeReference

internal class SynchronizationUseCaseSingletonTypeRef: TypeReference<SynchronizationUseCase>()
