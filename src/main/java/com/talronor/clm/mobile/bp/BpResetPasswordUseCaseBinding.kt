/*
 * Builds a BpResetPasswordUseCase for Kodein by resolving its four constructor arguments from the
 * container.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.login.domain.BpResetPasswordUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BpResetPasswordUseCaseBinding : (NoArgBindingKodein) -> BpResetPasswordUseCase {
    override fun invoke(p1: NoArgBindingKodein): BpResetPasswordUseCase = p1.run {
        // The argument types are inferred from the constructor, so changing its parameters changes
        // what must be bound.
        BpResetPasswordUseCase(
            instance(),
            instance(),
            instance(),
            instance()
        )
    }
}
