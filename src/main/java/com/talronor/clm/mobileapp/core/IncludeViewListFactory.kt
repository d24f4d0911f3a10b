/*
 * Kodein provider for the list of include views. It ignores the binding context and always returns
 * an empty list.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.menu.IncludeView
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object IncludeViewListFactory : (NoArgBindingKodein) -> List<IncludeView> {
    override fun invoke(bindingKodein: NoArgBindingKodein): List<IncludeView> {
        return emptyList()
    }
}
