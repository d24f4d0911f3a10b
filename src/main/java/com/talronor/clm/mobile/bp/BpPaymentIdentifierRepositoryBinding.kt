/*
 * Kodein provider that builds the payment identifier repository from the shared local repository
 * and a thread executor, both resolved from the container on each call.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment_identifier.data.BpPaymentIdentifierRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BpPaymentIdentifierRepositoryBinding : Function1<NoArgBindingKodein, BpPaymentIdentifierRepository> {
    override fun invoke(bind: NoArgBindingKodein): BpPaymentIdentifierRepository = with(bind) {
        // Arguments are positional, so their order must match the repository constructor.
        BpPaymentIdentifierRepository(
            instance<Architecture.LocalRepository>(),
            instance<ThreadExecutor>()
        )
    }
}
