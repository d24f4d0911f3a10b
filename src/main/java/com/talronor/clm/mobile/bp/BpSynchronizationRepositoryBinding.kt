/*
 * Supplies the synchronization repository in two ways: a Kodein singleton binding, and a function
 * object that builds one from a BindingKodein plus a Context. Both pass a local repository, the
 * REST repository and a thread executor to BpSynchronizationRepository, in that order.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.dictionary.data.BpSynchronizationRepository
import com.github.salomonbrys.kodein.*
import android.content.Context
import com.talronor.clm.mobile.bp.util.dictionary.data.BpSynchronizationRestRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * Suppresses the warning that inlining a function without lambda parameters gains little.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun Kodein.Builder.bpSynchronizationRepository() =
        bind<Architecture.SynchronizationRepository>(overrides = true) with singleton {
            BpSynchronizationRepository(instance(), instance(), instance())
        }

internal object BpSynchronizationRepositoryBinding : (BindingKodein, Context) -> BpSynchronizationRepository {

    override fun invoke(bindingKodein: BindingKodein, context: Context): BpSynchronizationRepository {
        // The local repository is looked up with the context as its factory argument, unlike the
        // plain instance() calls in the singleton binding above.
        val localRepository: Architecture.LocalRepository = bindingKodein.with(context).instance()
        val restRepository: BpSynchronizationRestRepository = bindingKodein.instance()
        val threadExecutor: ThreadExecutor = bindingKodein.instance()
        return BpSynchronizationRepository(localRepository, restRepository, threadExecutor)
    }
}
