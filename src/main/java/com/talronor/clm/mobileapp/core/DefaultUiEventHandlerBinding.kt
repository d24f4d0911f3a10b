/*
 * Kodein factory that builds a DefaultUiEventHandler for a given CustomView. It pairs a UI event
 * resolver obtained from a factory for that same view with a Router from an untagged lookup.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.Architecture.CustomView
import com.talronor.clm.mobileapp.core.presentation.error.DefaultUiEventHandler
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

object DefaultUiEventHandlerBinding: (BindingKodein, CustomView) -> DefaultUiEventHandler {
    /**
     * The view only selects the resolver; the router lookup does not depend on it.
     */
    override fun invoke(kodein: BindingKodein, customView: CustomView) = DefaultUiEventHandler(
        // the resolver comes from the factory bound to the given view
        kodein.With(CustomViewToken(), customView).Instance(UiEventResolverToken(), null),
        kodein.kodein.Instance(RouterToken(), null)
    )
}
