/*
 * Type token for the synchronization use case, which CurrencyUseCaseBinding uses to resolve it
 * without a tag.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.github.salomonbrys.kodein.TypeReference

internal class SynchronizationUseCaseToken: TypeReference<SynchronizationContract.SynchronizationUseCase>()
