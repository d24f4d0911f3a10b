/*
 * Kodein provider that builds a MockUiEventResolver with no arguments, so it needs nothing else
 * from the container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.error.MockUiEventResolver
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object MockUiEventResolverBinding: (NoArgBindingKodein) -> MockUiEventResolver {
    override fun invoke(kodein: NoArgBindingKodein) = MockUiEventResolver()
}
