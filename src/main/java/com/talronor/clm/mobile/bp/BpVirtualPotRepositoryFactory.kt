/*
 * Builds a BpVirtualPotRepository for Kodein, resolving each of its four constructor arguments
 * from the container by parameter type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.virtual_pot.data.BpVirtualPotRepository
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpVirtualPotRepositoryFactory : (NoArgBindingKodein) -> BpVirtualPotRepository {

    override fun invoke(key: NoArgBindingKodein): BpVirtualPotRepository =
            BpVirtualPotRepository(key.instance(), key.instance(), key.instance(), key.instance())
}
