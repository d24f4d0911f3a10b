/*
 * Builds a BpBasketUseCase by resolving each of its nine dependencies from Kodein through type
 * tokens, with no factory argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.basket.domain.BpBasketUseCase
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpBasketUseCaseFactory :
    (NoArgBindingKodein) -> BpBasketUseCase {
    /**
     * Each lookup throws at runtime if Kodein has no binding for its token, so every token here
     * needs a matching binding.
     */
    override fun invoke(kodein: NoArgBindingKodein): BpBasketUseCase {
        return BpBasketUseCase(
            repository = kodein.Instance(BpBasketRepositoryType()),
            rewardRepository = kodein.Instance(BpRewardRepositoryType()),
            userRepository = kodein.Instance(UserRepositoryType()),
            internetNetworkState = kodein.Instance(ApplicationStateType()),
            errorHandler = kodein.Instance(ErrorHandlerType()),
            schedulerApplier = kodein.Instance(SchedulerApplierType()),
            threadExecutor = kodein.Instance(ThreadExecutorType()),
            addressObservable = kodein.Instance(BpOrderAddressesType()),
            app = kodein.Instance(ApplicationType())
        )
    }
}
