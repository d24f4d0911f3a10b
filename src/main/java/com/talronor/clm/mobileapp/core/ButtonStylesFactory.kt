/*
 * Kodein binding function that returns a newly constructed CLMButtonStyles on every call, with no
 * dependencies taken from the container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMButtonStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object ButtonStylesFactory: (NoArgBindingKodein) -> CLMButtonStyles {
    override fun invoke(kodein: NoArgBindingKodein): CLMButtonStyles {
        return CLMButtonStyles()
    }
}
