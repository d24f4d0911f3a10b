/*
 * Builds BpRewardUseCase from nine dependencies, each fetched from Kodein by the type its
 * constructor slot expects; no fragment or view argument is involved.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.reward.domain.BpRewardUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BpRewardUseCaseBinding : (NoArgBindingKodein) -> BpRewardUseCase {

    override fun invoke(provider: NoArgBindingKodein): BpRewardUseCase {
        // A missing binding for any of these types shows up only when this function runs.
        return BpRewardUseCase(
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance(),
            provider.instance()
        )
    }
}
