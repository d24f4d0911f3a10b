/*
 * Kodein binding function that returns a newly constructed CLMRadioButtonStyle on every call, with
 * no dependencies taken from the container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMRadioButtonStyle
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object RadioButtonStyleFactory: (NoArgBindingKodein) -> CLMRadioButtonStyle {
    override fun invoke(kodein: NoArgBindingKodein): CLMRadioButtonStyle {
        return CLMRadioButtonStyle()
    }
}
