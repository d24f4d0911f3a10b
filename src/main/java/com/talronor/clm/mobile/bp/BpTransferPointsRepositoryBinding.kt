/*
 * Creates a BpTransferPointsRepository with no argument. It takes all three constructor
 * dependencies from the container, so it fits a provider or singleton binding.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.transfer_points.data.BpTransferPointsRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BpTransferPointsRepositoryBinding : (NoArgBindingKodein) -> BpTransferPointsRepository {
    override fun invoke(bindingKodein: NoArgBindingKodein): BpTransferPointsRepository {
        // Each instance() resolves the type of the constructor parameter at its position. Kodein
        // fails at retrieval if any of them has no binding.
        return BpTransferPointsRepository(
                bindingKodein.instance(),
                bindingKodein.instance(),
                bindingKodein.instance()
        )
    }
}
