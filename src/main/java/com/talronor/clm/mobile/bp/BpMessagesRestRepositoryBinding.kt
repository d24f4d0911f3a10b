/*
 * Resolves the Retrofit binding and has it generate an implementation of BpMessagesRestRepository.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.communication.data.BpMessagesRestRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpMessagesRestRepositoryBinding : (NoArgBindingKodein) -> BpMessagesRestRepository {
    override fun invoke(provider: NoArgBindingKodein): BpMessagesRestRepository {
        // Retrofit.create builds a dynamic proxy, so BpMessagesRestRepository must be an
        // interface.
        return provider.kodein.Instance(BpMessagesRestRepositoryRetrofitRef(), null).create(BpMessagesRestRepository::class.java)
    }
}
