/*
 * Kodein binding function that returns a newly constructed CLMRangeSeekbarStyle each time it is
 * invoked, with no dependencies taken from the container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMRangeSeekbarStyle
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object RangeSeekbarStyleFactory: (NoArgBindingKodein) -> CLMRangeSeekbarStyle {
    override fun invoke(kodein: NoArgBindingKodein): CLMRangeSeekbarStyle {
        return CLMRangeSeekbarStyle()
    }
}
