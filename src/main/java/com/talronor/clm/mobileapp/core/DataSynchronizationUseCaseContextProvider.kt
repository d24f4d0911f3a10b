/*
 * Acts as a Kodein factory binding that builds a SynchronizationUseCase for a given Android
 * Context. The local repository comes from a factory that takes that context. The scheduler
 * applier and thread executor are plain untagged instances from the container.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationUseCase
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.bindings.BindingKodein

object DataSynchronizationUseCaseContextProvider
    : Function2<BindingKodein, Context, SynchronizationUseCase> {
  // Arguments are positional, so their order must match the SynchronizationUseCase constructor; a
  // null tag selects the untagged binding for each lookup.
  override fun invoke(receiver: BindingKodein, context: Context): SynchronizationUseCase {
    // The local repository is resolved through a factory curried with the given context
    return SynchronizationUseCase(receiver.With(DataSynchronizationUseCaseContextProviderContextToken(), context)
        .Instance(DataSynchronizationUseCaseContextProviderLocalRepositoryToken(), null),
        receiver.kodein.Instance(type = DataSynchronizationUseCaseContextProviderSchedulerApplierToken(), tag = null),
        receiver.kodein.Instance(type = DataSynchronizationUseCaseContextProviderThreadExecutorToken(), tag = null))
  }
}
