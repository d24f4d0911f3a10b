/*
 * Assembles the card repository from four container bindings: the local repository, the
 * Retrofit-backed remote repository, the token repository and a thread executor.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.card.data.BpCardRemoteRepository
import com.talronor.clm.mobile.bp.card.data.BpCardRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BpCardRepositoryFactory : (NoArgBindingKodein) -> BpCardRepository {

    /**
     * The four lookups run again on every call and are passed in the constructor's parameter
     * order.
     */
    override fun invoke(kodein: NoArgBindingKodein): BpCardRepository =
        BpCardRepository(
            kodein.instance<Architecture.LocalRepository>(),
            kodein.instance<BpCardRemoteRepository>(),
            kodein.instance<Architecture.TokenRepository>(),
            kodein.instance<ThreadExecutor>()
        )
}
