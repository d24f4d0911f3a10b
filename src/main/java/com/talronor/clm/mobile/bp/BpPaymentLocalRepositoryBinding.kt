/*
 * Kodein provider for the local payment repository, built on the shared local store, the remote
 * payment repository, the token repository and a thread executor.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.data.BpPaymentLocalRepository
import com.talronor.clm.mobile.bp.payment.data.BpPaymentRemoteRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BpPaymentLocalRepositoryBinding : Function1<NoArgBindingKodein, BpPaymentLocalRepository> {
    override fun invoke(bind: NoArgBindingKodein): BpPaymentLocalRepository = with(bind) {
        // Each dependency is resolved on every call and passed positionally, so this order must
        // stay in step with the constructor.
        BpPaymentLocalRepository(
            instance<Architecture.LocalRepository>(),
            instance<BpPaymentRemoteRepository>(),
            instance<Architecture.TokenRepository>(),
            instance<ThreadExecutor>()
        )
    }
}
