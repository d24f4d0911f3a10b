/*
 * Registers primary and secondary radio-button styles under string resource ID keys from the
 * companion object. Both are added through the inherited addStyle in the init block on every
 * construction.
 */
package com.talronor.clm.mobile.bp.util.style

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.util.components.CLMRadioButton
import com.talronor.clm.mobileapp.core.util.components.styles.CLMRadioButtonStyle

class BpRadioButtonStyles : CLMRadioButtonStyle() {

    companion object {
        val PRIMARY = R.string.styles_radioButton_primary
        val SECONDARY = R.string.styles_radioButton_secondary
    }

    init {
        addStyle(
            CLMRadioButton.RadioButtonStyle(
                key = PRIMARY,
                font = R.string.styles_font_body_2_medium,
                fontColor = R.string.styles_color_onSurface,
                checkColorEnable = R.string.styles_color_primary,
                checkColorDisable = R.string.styles_color_onSurface_variant
            )
        )
        // Matches PRIMARY in font, text colour and disabled check colour. Only the enabled check
        // colour changes, from primary to secondary.
        addStyle(
            CLMRadioButton.RadioButtonStyle(
                key = SECONDARY,
                font = R.string.styles_font_body_2_medium,
                fontColor = R.string.styles_color_onSurface,
                checkColorEnable = R.string.styles_color_secondary,
                checkColorDisable = R.string.styles_color_onSurface_variant
            )
        )
    }
}
