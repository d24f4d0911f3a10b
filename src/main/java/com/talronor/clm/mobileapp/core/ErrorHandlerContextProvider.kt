/*
 * Kodein factory that builds an ErrorHandler around the Architecture.TokenRepository resolved for
 * the Context given at lookup.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context
import com.talronor.clm.mobileapp.core.domain.ErrorHandler
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

object ErrorHandlerContextProvider : Function2<BindingKodein, Context, ErrorHandler> {
    override fun invoke(binding: BindingKodein, context: Context): ErrorHandler {
        // with(context) forwards the same context, so a context-keyed repository binding must
        // exist.
        return ErrorHandler(binding.with(context).instance<Architecture.TokenRepository>())
    }
}
