/*
 * Registers a single date-picker dialog style under PRIMARY. It passes only its key and the
 * transparent color resource.
 */
package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog

open class CLMDatePickerDialogStyle : CLMStyleContainer<CLMDatePickerDialog.Style>() {

    companion object {
        val PRIMARY = R.string.styles_datepicker_primary
    }

    init {
        addStyle(
            CLMDatePickerDialog.Style(
                PRIMARY,
                R.string.styles_color_transparent
                )
        )

    }
}
