/*
 * Kodein no-argument provider that assembles BpWebComponentRepository from three container
 * bindings: the local repository, the remote repository and the thread executor.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.web_component.data.BpWebComponentRepository
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object WebComponentRepositoryFactory : Function1<NoArgBindingKodein, BpWebComponentRepository> {

    override fun invoke(kodein: NoArgBindingKodein): BpWebComponentRepository {

        val kodein = kodein as KodeinAwareBase

        // The order matches the constructor, which takes the local repository, then the remote
        // repository, then the executor.
        return BpWebComponentRepository(
            kodein.kodein.Instance(LocalRepositoryToken()),
            kodein.kodein.Instance(WebComponentRemoteRepositoryToken()),
            kodein.kodein.Instance(ThreadExecutorToken())
        )
    }
}
