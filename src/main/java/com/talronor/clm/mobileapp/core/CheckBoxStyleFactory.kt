/*
 * Kodein binding function that returns a newly constructed CLMCheckBoxStyle on every call, with no
 * dependencies taken from the container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMCheckBoxStyle
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object CheckBoxStyleFactory: (NoArgBindingKodein) -> CLMCheckBoxStyle {
    override fun invoke(kodein: NoArgBindingKodein): CLMCheckBoxStyle {
        return CLMCheckBoxStyle()
    }
}
