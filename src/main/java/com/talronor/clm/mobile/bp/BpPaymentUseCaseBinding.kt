/*
 * Assembles the payment use case from seven container-resolved dependencies: error handling, the
 * payment repository, application state, scheduling, shared synchronization and two interval
 * types.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.domain.BpPaymentUseCase
import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BpPaymentUseCaseBinding : Function1<NoArgBindingKodein, BpPaymentUseCase> {
    override fun invoke(bind: NoArgBindingKodein): BpPaymentUseCase = with(bind) {
        // The payment method interval and the transaction interval are both injected side by side;
        // all arguments are positional and must follow the constructor's order, and each one needs
        // a matching binding or resolution fails.
        BpPaymentUseCase(
            instance<Architecture.ErrorHandler>(),
            instance<BpPaymentContract.BpPaymentRepository>(),
            instance<ApplicationContract.ApplicationState>(),
            instance<Architecture.SchedulerApplier>(),
            instance<SynchronizationContract.SynchronizationUseCase>(),
            instance<BpSynchronizationInterval.BpPaymentMethodSynchronizationInterval>(),
            instance<TransactionContract.TransactionSynchronizationInterval>()
        )
    }
}
