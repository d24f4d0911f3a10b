/*
 * Creates a CommunicationUseCase from the contract repository registered under
 * CommunicationUseCaseRepositoryType.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.domain.CommunicationUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * Takes no call-time argument and resolves from the root kodein with a null tag, so only the
 * untagged binding matches.
 */
internal object CommunicationUseCaseBinding : Function1<NoArgBindingKodein, CommunicationUseCase> {
    override fun invoke(bindingContext: NoArgBindingKodein): CommunicationUseCase =
        CommunicationUseCase(
            bindingContext.kodein.Instance(CommunicationUseCaseRepositoryType(), null)
        )
}
