/*
 * Creates a MessageDetailsUseCase from the contract repository registered under
 * MessageDetailsUseCaseRepositoryType.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.domain.MessageDetailsUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * Takes no call-time argument and resolves from the root kodein with a null tag, so only the
 * untagged binding matches.
 */
internal object MessageDetailsUseCaseBinding : Function1<NoArgBindingKodein, MessageDetailsUseCase> {
    override fun invoke(bindingContext: NoArgBindingKodein): MessageDetailsUseCase =
        MessageDetailsUseCase(
            bindingContext.kodein.Instance(MessageDetailsUseCaseRepositoryType(), null)
        )
}
