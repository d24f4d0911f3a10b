/*
 * Builds a BpVirtualPotUseCase for Kodein, filling all four constructor arguments from the
 * container according to each parameter's type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.virtual_pot.domain.BpVirtualPotUseCase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpVirtualPotUseCaseFactory : (NoArgBindingKodein) -> BpVirtualPotUseCase{

    override fun invoke(key: NoArgBindingKodein): BpVirtualPotUseCase =
            BpVirtualPotUseCase(key.instance(), key.instance(), key.instance(), key.instance())
}
