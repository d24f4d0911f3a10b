/*
 * Kodein factory that creates a new BpUiEventResolver for whichever Architecture.CustomView is
 * supplied. The presenter factories use it when they resolve a handler with their view.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.error.BpUiEventResolver
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpUiEventResolverFactory : (BindingKodein, Architecture.CustomView) -> BpUiEventResolver {
    override fun invoke(kodein: BindingKodein, view: Architecture.CustomView): BpUiEventResolver {
        return BpUiEventResolver(view)
    }
}
