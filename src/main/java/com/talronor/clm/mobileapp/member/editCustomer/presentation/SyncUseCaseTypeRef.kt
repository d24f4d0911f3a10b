/*
 * Captures the synchronization use case interface as a full type, so Kodein can resolve it for the
 * view model.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.github.salomonbrys.kodein.TypeReference

internal class SyncUseCaseTypeRef : TypeReference<SynchronizationContract.SynchronizationUseCase>()
