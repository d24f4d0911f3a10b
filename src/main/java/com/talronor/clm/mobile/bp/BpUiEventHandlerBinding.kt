/*
 * Creates a BpUiEventHandler for a custom view. The first argument comes from a factory given that
 * view, and the second comes from a plain Kodein lookup.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.error.BpUiEventHandler
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal val bpUiEventHandlerBinding: BindingKodein.(Architecture.CustomView) -> BpUiEventHandler = { view ->
    BpUiEventHandler(
        with(view).instance(),
        instance()
    )
}
