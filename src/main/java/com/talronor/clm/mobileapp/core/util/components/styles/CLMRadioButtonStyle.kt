/*
 * Defines two radio-button styles, which are registered into the inherited key-to-style map on
 * construction and fetched with fromKey(PRIMARY) or fromKey(SECONDARY). Both use the header-2
 * font, onSurface text and onSurface_variant for a disabled check.
 */
package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMRadioButton

open class CLMRadioButtonStyle: CLMStyleContainer<CLMRadioButton.RadioButtonStyle>() {
    init {
        addStyle(
            CLMRadioButton.RadioButtonStyle(
                key = PRIMARY,
                font = R.string.styles_font_header_2,
                fontColor = R.string.styles_color_onSurface,
                checkColorEnable = R.string.styles_color_primary,
                checkColorDisable = R.string.styles_color_onSurface_variant
            )
        )
        // Differs from PRIMARY only in the enabled check colour: secondary instead of primary.
        addStyle(
            CLMRadioButton.RadioButtonStyle(
                key = SECONDARY,
                font = R.string.styles_font_header_2,
                fontColor = R.string.styles_color_onSurface,
                checkColorEnable = R.string.styles_color_secondary,
                checkColorDisable = R.string.styles_color_onSurface_variant
            )
        )
    }

    companion object {
        val PRIMARY = R.string.styles_radioButton_primary
        val SECONDARY = R.string.styles_radioButton_secondary
    }
}
