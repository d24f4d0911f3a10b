/*
 * Assembles a BpBalanceRepository from the Kodein container: each collaborator is resolved by its
 * declared type, and all four go to the constructor by position.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.balance.data.BpBalanceRepository
import com.talronor.clm.mobile.bp.balance.data.BpBalanceRestRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BpBalanceRepositoryProvider :
    ProviderWithNoArgs<BpBalanceRepository> {
    override fun invoke(kodein: NoArgBindingKodein): BpBalanceRepository {
        with(kodein) {
            // The explicit variable types are the only hint instance() gets, so changing a type
            // here changes which binding is resolved.
            val local: Architecture.LocalRepository = instance()
            val token: Architecture.TokenRepository = instance()
            val threadExecutor: ThreadExecutor = instance()
            val restApi: BpBalanceRestRepository = instance()
            return BpBalanceRepository(local, token, threadExecutor, restApi)
        }
    }
}
