/*
 * This Kodein no-argument provider builds SynchronizationUseCase from three container lookups.
 * Each lookup uses its own TypeReference token, so the generic type survives erasure.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * Provider that assembles SynchronizationUseCase from three container-resolved collaborators.
 */
object DataSynchronizationUseCaseProvider
    : Function1<NoArgBindingKodein, SynchronizationUseCase> {
  // The lookups run again on every invoke. The null tag picks the untagged binding of each type.
  override fun invoke(receiver: NoArgBindingKodein): SynchronizationUseCase {
    // Argument order must match the constructor: repository, scheduler applier, thread executor; a
    // missing binding fails resolution here.
    return SynchronizationUseCase(receiver.kodein.Instance(type = DataSynchronizationUseCaseProviderLocalRepositoryToken(), tag = null),
        receiver.kodein.Instance(type = DataSynchronizationUseCaseProviderSchedulerApplierToken(), tag = null),
        receiver.kodein.Instance(type = DataSynchronizationUseCaseProviderThreadExecutorToken(), tag = null))
  }
}
