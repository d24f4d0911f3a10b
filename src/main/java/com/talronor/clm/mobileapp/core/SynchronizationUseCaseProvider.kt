/*
 * Kodein provider that builds a SynchronizationUseCase from six dependencies resolved from the
 * container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object SynchronizationUseCaseProvider : (NoArgBindingKodein) -> SynchronizationUseCase {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein): SynchronizationUseCase {
        // Each call infers its requested type from the matching constructor parameter, so changing
        // the constructor's parameter types or order changes which bindings are requested.
        return SynchronizationUseCase(
            noArgBindingKodein.instance(),
            noArgBindingKodein.instance(),
            noArgBindingKodein.instance(),
            noArgBindingKodein.instance(),
            noArgBindingKodein.instance(),
            noArgBindingKodein.instance()
        )
    }
}
