/*
 * Builds a BpBasketRepository from a no-argument Kodein context by resolving four bindings: the
 * REST basket service, the token and local repositories and a thread executor.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.basket.data.BpBasketRepository
import com.talronor.clm.mobile.bp.redemption.basket.data.BpRestBasketRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpBasketRepositoryFactory : (@ParameterName(name = "receiver") NoArgBindingKodein) -> BpBasketRepository {
    override fun invoke(receiver: NoArgBindingKodein): BpBasketRepository {
        // The argument order must match BpBasketRepository's constructor, and each of these types
        // needs a binding in the container.
        return BpBasketRepository(
                receiver.instance<BpRestBasketRepository>(),
                receiver.instance<Architecture.TokenRepository>(),
                receiver.instance<Architecture.LocalRepository>(),
                receiver.instance<ThreadExecutor>()
        )
    }
}
