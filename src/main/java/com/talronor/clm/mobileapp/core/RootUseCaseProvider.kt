/*
 * Kodein provider that builds a new RootUseCase from four container instances each time it is
 * called.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.RootUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object RootUseCaseProvider : (NoArgBindingKodein) -> RootUseCase {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein): RootUseCase {
        // Each instance() infers its type from the matching constructor parameter, so a missing
        // binding fails here.
        return RootUseCase(
            noArgBindingKodein.instance(),
            noArgBindingKodein.instance(),
            noArgBindingKodein.instance(),
            noArgBindingKodein.instance()
        )
    }
}
