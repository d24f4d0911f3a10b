package com.talronor.clm.mobile.bp

import android.content.Context
import com.talronor.clm.mobile.bp.util.dictionary.data.BpSynchronizationRepository
import com.talronor.clm.mobile.bp.util.dictionary.data.BpSynchronizationRestRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * Kodein factory that builds the synchronization repository from bound dependencies; the context
 * is needed only to resolve the local repository.
 */
object BpSynchronizationRepositoryBinding : (BindingKodein, Context) -> BpSynchronizationRepository {

    override fun invoke(bindingKodein: BindingKodein, context: Context): BpSynchronizationRepository {
        // The local repository binding is keyed by the context, so it is looked up through
        // with(context) rather than as a plain instance.
        val localRepository: Architecture.LocalRepository = bindingKodein.with(context).instance()
        val restRepository: BpSynchronizationRestRepository = bindingKodein.instance()
        val threadExecutor: ThreadExecutor = bindingKodein.instance()
        return BpSynchronizationRepository(localRepository, restRepository, threadExecutor)
    }
}
