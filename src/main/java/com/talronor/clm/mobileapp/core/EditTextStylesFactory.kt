/*
 * Kodein binding function that returns a newly constructed CLMEditTextStyles on every call, with
 * no dependencies taken from the container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMEditTextStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object EditTextStylesFactory: (NoArgBindingKodein) -> CLMEditTextStyles {
    override fun invoke(kodein: NoArgBindingKodein): CLMEditTextStyles {
        return CLMEditTextStyles()
    }
}
