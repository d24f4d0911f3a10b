/*
 * Supplies BpRestBasketRepository by letting the container's Retrofit build an implementation of
 * that interface, so the base URL and converters follow the bound Retrofit.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.basket.data.BpRestBasketRepository
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import retrofit2.Retrofit

internal object BpRestBasketRepositoryFactory : (@ParameterName(name = "receiver") NoArgBindingKodein) -> BpRestBasketRepository {
    override fun invoke(receiver: NoArgBindingKodein): BpRestBasketRepository = receiver.instance<Retrofit>().create(BpRestBasketRepository::class.java)
}
