/*
 * Builds a BpWebComponentRepository for a given Context from three dependencies pulled out of
 * Kodein: a local repository, a remote repository and a thread executor. Only the local repository
 * is resolved through with(context); the other two use plain no-argument lookups.
 */
package com.talronor.clm.mobile.bp

import android.content.Context
import com.talronor.clm.mobile.bp.web_component.data.BpWebComponentRemoteRepository
import com.talronor.clm.mobile.bp.web_component.data.BpWebComponentRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpWebComponentRepositoryBinding : (BindingKodein, Context) -> BpWebComponentRepository {

    /**
     * Resolved through a Context-taking factory binding, so the local store is built for the same
     * Context that invoke receives.
     */
    private fun KodeinAwareBase.localRepository(context: Context) = with(context).instance<Architecture.LocalRepository>()
    private val KodeinAwareBase.restRepository get() = instance<BpWebComponentRemoteRepository>()
    private val KodeinAwareBase.threadExecutor get() = instance<ThreadExecutor>()

    override fun invoke(kodein: BindingKodein, context: Context): BpWebComponentRepository {
        return BpWebComponentRepository(
            localRepository = kodein.localRepository(context),
            remoteRepository = kodein.restRepository,
            threadExecutor = kodein.threadExecutor)
    }
}
