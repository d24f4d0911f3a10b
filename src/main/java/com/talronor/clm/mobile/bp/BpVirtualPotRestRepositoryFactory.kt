/*
 * Produces the virtual pot REST client from the container's Retrofit instance.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.virtual_pot.data.BpVirtualPotRestRepository
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

import retrofit2.Retrofit

internal object BpVirtualPotRestRepositoryFactory : (NoArgBindingKodein) -> BpVirtualPotRestRepository {

    /**
     * Retrofit.create generates a proxy from the declared calls, so BpVirtualPotRestRepository
     * must be an interface with Retrofit annotations.
     */
    override fun invoke(key: NoArgBindingKodein): BpVirtualPotRestRepository =
            key.instance<Retrofit>().create(BpVirtualPotRestRepository::class.java)
}
