/*
 * Builds a CommunicationRepository for a given Android context by combining a context-scoped local
 * repository with a REST repository resolved from the Kodein container without arguments.
 */
package com.talronor.clm.mobileapp.communication

import android.content.Context

import com.talronor.clm.mobileapp.communication.data.CommunicationRepository
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Kodein calls this factory with its binding scope and the context; the context is forwarded under
 * ContextType to the local repository factory.
 */
internal object CommunicationRepositoryBinding : Function2<BindingKodein, Context, CommunicationRepository> {
    override fun invoke(
        bindingContext: BindingKodein,
        context: Context
    ): CommunicationRepository =
        CommunicationRepository(
            // A local repository built for a context is a new store handle, opened here before use.
            bindingContext.With(ContextType(), context).Instance(LocalRepositoryTypeReference(), null).apply { init() },
            bindingContext.kodein.Instance(CommunicationRestRepositoryType(), null)
        )
}
