/*
 * Kodein provider that turns the Retrofit instance bound in the graph into a
 * BpMemberRemoteRepository implementation.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.member.data.BpMemberRemoteRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

import retrofit2.Retrofit

internal object BpMemberRemoteRepositoryFactory : (NoArgBindingKodein) -> BpMemberRemoteRepository {
    override fun invoke(kodein: NoArgBindingKodein): BpMemberRemoteRepository {
        // Retrofit.create generates a proxy for the interface, so a Retrofit binding must exist
        // when this provider runs.
        return kodein.instance<Retrofit>().create(BpMemberRemoteRepository::class.java)
    }
}
