/*
 * Kodein binding function that returns a newly constructed CLMSwitchStyles on every call, with no
 * dependencies taken from the container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMSwitchStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object SwitchStylesFactory: (NoArgBindingKodein) -> CLMSwitchStyles {
    override fun invoke(kodein: NoArgBindingKodein): CLMSwitchStyles {
        return CLMSwitchStyles()
    }
}
