/*
 * Builds the payment identifier use case from whatever is bound to the contract-level repository
 * type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment_identifier.BpPaymentIdentifierContract
import com.talronor.clm.mobile.bp.payment_identifier.domain.BpPaymentIdentifierUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BpPaymentIdentifierUseCaseBinding : Function1<NoArgBindingKodein, BpPaymentIdentifierUseCase> {
    override fun invoke(bind: NoArgBindingKodein): BpPaymentIdentifierUseCase = with(bind) {
        // The use case depends on the BpPaymentIdentifierContract type rather than the concrete
        // data-layer class, so swapping that binding changes its repository.
        BpPaymentIdentifierUseCase(
            instance<BpPaymentIdentifierContract.BpPaymentIdentifierRepository>(),
        )
    }
}
