package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * Provider that assembles SynchronizationUseCase from three container-resolved collaborators.
 */
object CoreDependencyBinding66
    : Function1<NoArgBindingKodein, SynchronizationUseCase> {
  override fun invoke(receiver: NoArgBindingKodein): SynchronizationUseCase {
    // Argument order must match the constructor: repository, scheduler applier, thread executor; a
    // missing binding fails resolution here.
    return SynchronizationUseCase(receiver.kodein.Instance(type = CoreDependencyBinding66LocalRepositoryToken(), tag = null),
        receiver.kodein.Instance(type = CoreDependencyBinding66SchedulerApplierToken(), tag = null),
        receiver.kodein.Instance(type = CoreDependencyBinding66ThreadExecutorToken(), tag = null))
  }
}
