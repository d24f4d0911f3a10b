/*
 * Builds a CurrencyUseCase for Kodein by first resolving its only dependency, the synchronization
 * use case, from the container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.currency.CurrencyUseCase
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object CurrencyUseCaseBinding : (NoArgBindingKodein) -> CurrencyUseCase {
    override fun invoke(kodein: NoArgBindingKodein) : CurrencyUseCase {
        // An untagged lookup by type token, so an untagged binding for the synchronization use
        // case must exist.
        val synchronizationUseCase : SynchronizationContract.SynchronizationUseCase = kodein.kodein.Instance(SynchronizationUseCaseToken(), null)
        return CurrencyUseCase(synchronizationUseCase)
    }
}
