package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.reward.data.BpRestRewardRepository
import com.talronor.clm.mobile.bp.redemption.reward.data.BpRewardRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * Builds the reward repository that combines local storage, the REST client, tokens and a thread
 * executor.
 */
internal object BpRewardRepositoryDependency :
    (NoArgBindingKodein) -> BpRewardRepository {
    override fun invoke(receiver: NoArgBindingKodein): BpRewardRepository {
        // The cast assumes the binding receiver is a KodeinAwareBase; any other receiver throws.
        val base = receiver as KodeinAwareBase
        val localRepository = base.kodein.Instance(object :
            TypeReference<Architecture.LocalRepository>() {}, null)
        // This resolves through BpRestRewardRepositoryDependency when that is the binding
        // registered.
        val restRepository = base.kodein.Instance(object :
            TypeReference<BpRestRewardRepository>() {}, null)
        val tokenRepository = base.kodein.Instance(object :
            TypeReference<Architecture.TokenRepository>() {}, null)
        val executor = base.kodein.Instance(object : TypeReference<ThreadExecutor>() {}, null)
        return BpRewardRepository(
            localRepository,
            restRepository,
            tokenRepository,
            executor
        )
    }
}
