/*
 * Kodein binding function that returns a newly constructed CLMProgressBarStyles each time it is
 * invoked, with no dependencies taken from the container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMProgressBarStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object ProgressBarStylesFactory: (NoArgBindingKodein) -> CLMProgressBarStyles {
    override fun invoke(kodein: NoArgBindingKodein): CLMProgressBarStyles {
        return CLMProgressBarStyles()
    }
}
