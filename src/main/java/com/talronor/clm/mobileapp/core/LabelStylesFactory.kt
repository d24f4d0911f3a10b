/*
 * Kodein binding function that returns a newly constructed CLMLabelStyles on every call, with no
 * dependencies taken from the container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object LabelStylesFactory: (NoArgBindingKodein) -> CLMLabelStyles {
    override fun invoke(kodein: NoArgBindingKodein): CLMLabelStyles {
        return CLMLabelStyles()
    }
}
