/*
 * Kodein binding function that returns a newly constructed CLMToolbarBigStyles on every call, with
 * no dependencies taken from the container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMToolbarBigStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object ToolbarBigStylesFactory: (NoArgBindingKodein) -> CLMToolbarBigStyles {
    override fun invoke(kodein: NoArgBindingKodein): CLMToolbarBigStyles {
        return CLMToolbarBigStyles()
    }
}
