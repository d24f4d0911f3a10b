/*
 * Kodein provider that builds a SynchronizationRepository from four instances resolved from the
 * container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object SynchronizationRepositoryProvider : (NoArgBindingKodein) -> SynchronizationRepository {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein): SynchronizationRepository {
        // Each instance() takes its type from the constructor parameter in the same position, so
        // every one of those types needs a Kodein binding.
        return SynchronizationRepository(
            noArgBindingKodein.instance(),
            noArgBindingKodein.instance(),
            noArgBindingKodein.instance(),
            noArgBindingKodein.instance()
        )
    }
}
