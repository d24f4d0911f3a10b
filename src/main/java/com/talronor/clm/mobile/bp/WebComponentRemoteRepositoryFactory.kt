/*
 * Kodein no-argument provider that turns the Retrofit binding into an implementation of
 * BpWebComponentRemoteRepository.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.web_component.data.BpWebComponentRemoteRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.KodeinAwareBase

internal object WebComponentRemoteRepositoryFactory : Function1<NoArgBindingKodein, BpWebComponentRemoteRepository> {

    override fun invoke(kodein: NoArgBindingKodein): BpWebComponentRemoteRepository {
        // Retrofit.create builds a proxy from the interface's annotations, so
        // BpWebComponentRemoteRepository must be a Retrofit service interface.
        return (kodein as KodeinAwareBase).kodein
            .Instance(RetrofitToken()).create(BpWebComponentRemoteRepository::class.java)
    }
}
