/*
 * Creates a CommunicationUseCase whose repository comes from a factory that takes the caller's
 * context, passed on under CommunicationUseCaseContextType.
 */
package com.talronor.clm.mobileapp.communication

import android.content.Context

import com.talronor.clm.mobileapp.communication.domain.CommunicationUseCase
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Unlike the no-argument use case binding, the repository is looked up as a factory taking a
 * Context, so a Context-keyed binding must exist or resolution fails.
 */
internal object CommunicationUseCaseWithContextBinding : Function2<BindingKodein, Context, CommunicationUseCase> {
    override fun invoke(
        bindingContext: BindingKodein,
        context: Context
    ): CommunicationUseCase =
        CommunicationUseCase(
            bindingContext.With(CommunicationUseCaseContextType(), context)
                .Instance(CommunicationUseCaseWithContextRepositoryType(), null)
        )
}
