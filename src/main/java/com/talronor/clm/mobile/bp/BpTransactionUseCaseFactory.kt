/*
 * Creates the transaction use case from a no-argument Kodein binding, resolving each of its seven
 * collaborators purely by type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.transactions.domain.BpTransactionUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BpTransactionUseCaseFactory: (NoArgBindingKodein) -> BpTransactionUseCase {

    /**
     * No tags are passed, so every parameter type, the synchronize interval included, needs an
     * untagged binding in the container, or resolution fails when the use case is first requested.
     */
    override fun invoke(bindingKodein: NoArgBindingKodein): BpTransactionUseCase =
        BpTransactionUseCase(
            schedulerApplier = bindingKodein.instance(),
            repository = bindingKodein.instance(),
            errorHandler = bindingKodein.instance(),
            internetNetworkState = bindingKodein.instance(),
            synchronizationUseCase = bindingKodein.instance(),
            synchronizeInterval = bindingKodein.instance(),
            predicateFactory = bindingKodein.instance()
    )
}
