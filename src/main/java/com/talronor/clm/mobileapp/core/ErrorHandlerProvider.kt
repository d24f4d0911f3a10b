/*
 * Kodein provider that builds an ErrorHandler around the no-argument Architecture.TokenRepository
 * binding, the counterpart of the context-based factory.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.ErrorHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

object ErrorHandlerProvider : Function1<NoArgBindingKodein, ErrorHandler> {
    override fun invoke(binding: NoArgBindingKodein): ErrorHandler {
        return ErrorHandler(binding.instance<Architecture.TokenRepository>())
    }
}
