/*
 * Kodein provider that resolves five collaborators from the container and passes them to a new
 * BpWalletUseCase.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.wallet.domain.BpWalletUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpWalletUseCaseBinding: Function1<NoArgBindingKodein, BpWalletUseCase> {
    override fun invoke(receiver: NoArgBindingKodein): BpWalletUseCase {
        // Each lookup goes to the container independently, so the order of these resolutions does
        // not set constructor order.
        val errorHandler = receiver.kodein.Instance(ErrorHandlerTypeRef())
        val repository = receiver.kodein.Instance(BpWalletRepositoryTypeRef())
        val schedulerApplier = receiver.kodein.Instance(SchedulerApplierTypeRef())
        val applicationState = receiver.kodein.Instance(ApplicationStateTypeRef())
        val synchronizationUseCase = receiver.kodein.Instance(SynchronizationUseCaseTypeRef())
        // Constructor order differs from resolution order: applicationState comes before
        // schedulerApplier here.
        return BpWalletUseCase(
            errorHandler,
            repository,
            applicationState,
            schedulerApplier,
            synchronizationUseCase
        )
    }
}
