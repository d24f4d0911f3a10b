/*
 * Kodein binding function that returns a newly constructed CLMToolbarStyles on every call, with no
 * dependencies taken from the container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMToolbarStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object ToolbarStylesFactory: (NoArgBindingKodein) -> CLMToolbarStyles {
    override fun invoke(kodein: NoArgBindingKodein): CLMToolbarStyles {
        return CLMToolbarStyles()
    }
}
