package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.reward.data.BpRestRewardRepository
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import retrofit2.Retrofit

/**
 * Builds the REST reward repository from the shared Retrofit instance in the container.
 */
internal object BpRestRewardRepositoryDependency : (NoArgBindingKodein) -> BpRestRewardRepository {
    override fun invoke(receiver: NoArgBindingKodein): BpRestRewardRepository {
        val retrofit = (receiver as KodeinAwareBase).kodein.Instance(object : TypeReference<Retrofit>() {}, null)
        // Retrofit makes a proxy for the interface; base URL and converters come from that
        // Retrofit.
        return retrofit.create(BpRestRewardRepository::class.java)
    }
}
