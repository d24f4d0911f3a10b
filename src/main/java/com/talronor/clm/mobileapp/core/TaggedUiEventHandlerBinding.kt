/*
 * Builds a DefaultUiEventHandler without a view. Its resolver is looked up under
 * MockUiEventResolver.TAG, and its router through an untagged lookup.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.error.DefaultUiEventHandler
import com.talronor.clm.mobileapp.core.presentation.error.MockUiEventResolver
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object TaggedUiEventHandlerBinding: (NoArgBindingKodein) -> DefaultUiEventHandler {
    /**
     * Both lookups go to the root container, so a binding for the tagged resolver must be
     * registered there.
     */
    override fun invoke(kodein: NoArgBindingKodein) = DefaultUiEventHandler(
        // resolver registered under the mock resolver's tag
        kodein.kodein.Instance(TaggedUiEventResolverToken(), MockUiEventResolver.TAG),
        kodein.kodein.Instance(TaggedRouterToken(), null)
    )
}
