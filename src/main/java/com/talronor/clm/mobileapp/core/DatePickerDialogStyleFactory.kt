/*
 * Kodein binding function that returns a newly constructed CLMDatePickerDialogStyle on every call,
 * with no dependencies taken from the container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMDatePickerDialogStyle
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object DatePickerDialogStyleFactory: (NoArgBindingKodein) -> CLMDatePickerDialogStyle {
    override fun invoke(kodein: NoArgBindingKodein): CLMDatePickerDialogStyle {
        return CLMDatePickerDialogStyle()
    }
}
