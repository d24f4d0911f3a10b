/*
 * Builds a BpLoginUseCase for Kodein, resolving all ten of its constructor arguments from the
 * container.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.login.domain.BpLoginUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BpLoginUseCaseBinding : (NoArgBindingKodein) -> BpLoginUseCase {
    override fun invoke(p1: NoArgBindingKodein): BpLoginUseCase = p1.run {
        // Each instance() call takes its type from the matching constructor parameter, so every
        // one of those types must be bound in Kodein.
        BpLoginUseCase(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
        )
    }
}
