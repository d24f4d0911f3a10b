/*
 * Builds a BpBalanceUseCase by resolving five untagged dependencies from Kodein through this
 * package's TypeReference classes.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.balance.domain.BpBalanceUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpBalanceUseCaseBinding : (NoArgBindingKodein) -> BpBalanceUseCase {
    override fun invoke(provider: NoArgBindingKodein): BpBalanceUseCase {
        // Arguments are positional: repository, error handler, scheduler applier, then two
        // ApplicationState lookups. Both lookups use the same type and a null tag, so they reach
        // one binding.
        return BpBalanceUseCase(provider.kodein.Instance(BpBalanceUseCaseRepositoryRef(), null),
                provider.kodein.Instance(BpBalanceUseCaseErrorHandlerRef(), null),
                provider.kodein.Instance(BpBalanceUseCaseSchedulerApplierRef(), null),
                provider.kodein.Instance(BpBalanceUseCaseApplicationStateRef(), null),
                provider.kodein.Instance(BpBalanceUseCaseSecondApplicationStateRef(), null))
    }
}
