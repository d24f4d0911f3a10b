/*
 * Builds a BpMessagesRepository from the untagged local, REST, token and thread-executor bindings,
 * resolved through this package's TypeReference classes.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.communication.data.BpMessagesRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpMessagesRepositoryBinding : (NoArgBindingKodein) -> BpMessagesRepository {

    override fun invoke(provider: NoArgBindingKodein): BpMessagesRepository {
        val localRepository = provider.kodein.Instance(BpMessagesRepositoryLocalRef(), null)
        val restRepository = provider.kodein.Instance(BpMessagesRepositoryRestRef(), null)
        val tokenRepository = provider.kodein.Instance(BpMessagesRepositoryTokenRef(), null)
        val threadExecutor = provider.kodein.Instance(BpMessagesRepositoryThreadExecutorRef(), null)
        // The constructor order is token, local, REST, executor, which differs from the lookup
        // order above. The arguments are positional, so keep this order when editing.
        return BpMessagesRepository(tokenRepository,
                localRepository,
                restRepository,
                threadExecutor)
    }
}
