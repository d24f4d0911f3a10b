/*
 * Builds a BpMessagesUseCase from four untagged Kodein bindings: scheduler applier, message-board
 * repository, error handler and application state.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.communication.domain.BpMessagesUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpMessagesUseCaseBinding : (NoArgBindingKodein) -> BpMessagesUseCase {

    override fun invoke(provider: NoArgBindingKodein): BpMessagesUseCase {
        val schedulerApplier = provider.kodein.Instance(BpMessagesUseCaseSchedulerApplierRef(), null)
        val repository = provider.kodein.Instance(BpMessagesUseCaseRepositoryRef(), null)
        val errorHandler = provider.kodein.Instance(BpMessagesUseCaseErrorHandlerRef(), null)
        val applicationState = provider.kodein.Instance(BpMessagesUseCaseApplicationStateRef(), null)
        // The constructor takes repository, error handler, application state and scheduler applier
        // in that order, not in the lookup order, so match positions when editing.
        return BpMessagesUseCase(repository,
                errorHandler,
                applicationState,
                schedulerApplier)
    }
}
