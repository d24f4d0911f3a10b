/*
 * Builds a BpLocationRepository from four objects looked up in the Kodein container: the REST
 * repository, a local repository, a token repository and a thread executor. The object is itself a
 * function taking no argument, so each of the four types must be bound without a context.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.data.BpLocationRepository
import com.talronor.clm.mobile.bp.location.data.BpRestLocationRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpLocationRepositoryBinding : (NoArgBindingKodein) -> BpLocationRepository {
    override fun invoke(kodein: NoArgBindingKodein): BpLocationRepository {
        // Each lookup happens only when invoke runs, so an unbound type makes that call throw
        // rather than the module setup.
        val remoteRepository = kodein.instance<BpRestLocationRepository>()
        val localRepository = kodein.instance<Architecture.LocalRepository>()
        val tokenRepository = kodein.instance<Architecture.TokenRepository>()
        val threadExecutor = kodein.instance<ThreadExecutor>()

        return BpLocationRepository(remoteRepository, localRepository, tokenRepository, threadExecutor)
    }
}
