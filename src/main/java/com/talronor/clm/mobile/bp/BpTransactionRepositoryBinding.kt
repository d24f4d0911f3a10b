/*
 * Builds a BpTransactionRepository with no argument. It resolves the token, REST, application,
 * local-store and executor dependencies from Kodein and passes them to the constructor.
 */
package com.talronor.clm.mobile.bp

import android.app.Application
import com.talronor.clm.mobile.bp.transactions.data.BpTransactionRepository
import com.talronor.clm.mobile.bp.transactions.data.BpTransactionRestRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal val bpTransactionRepositoryBinding: NoArgBindingKodein.() -> BpTransactionRepository = {
    // Dependencies are resolved in this order, then passed in constructor order
    val tokenRepository: Architecture.TokenRepository = instance()
    val restRepository: BpTransactionRestRepository = instance()
    val application: Application = instance()
    val localRepository: Architecture.LocalRepository = instance()
    val executor: ThreadExecutor = instance()
    BpTransactionRepository(
        localRepository,
        restRepository,
        application,
        tokenRepository,
        executor
    )
}
