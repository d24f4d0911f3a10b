/*
 * Kodein factory that wraps the given CustomView in a DefaultUiEventResolver, building the
 * resolver from the view alone.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.Architecture.CustomView
import com.talronor.clm.mobileapp.core.presentation.error.DefaultUiEventResolver
import com.github.salomonbrys.kodein.bindings.BindingKodein

object DefaultUiEventResolverBinding: (BindingKodein, CustomView) -> DefaultUiEventResolver {
    override fun invoke(kodein: BindingKodein, customView: CustomView) = DefaultUiEventResolver(customView)
}
