/*
 * Registers two checkbox styles with the same font and the same two onSurface colors. They differ
 * only in the fourth argument, primary against secondary color. Both are added when the container
 * is constructed, keyed by the string resource ids held in the companion object.
 */
package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMCheckBox

open class CLMCheckBoxStyle : CLMStyleContainer<CLMCheckBox.CheckBoxStyle>() {

    companion object {
        val PRIMARY = R.string.styles_checkBox_primary
        val SECONDARY = R.string.styles_checkBox_secondary
    }

    /**
     * Registration order follows the source, PRIMARY first and then SECONDARY.
     */
    init {
        addStyle(
            CLMCheckBox.CheckBoxStyle(
                PRIMARY,
                R.string.styles_font_header_2,
                R.string.styles_color_onSurface,
                R.string.styles_color_primary,
                R.string.styles_color_onSurface_variant
            )
        )

        addStyle(
            CLMCheckBox.CheckBoxStyle(
                SECONDARY,
                R.string.styles_font_header_2,
                R.string.styles_color_onSurface,
                R.string.styles_color_secondary,
                R.string.styles_color_onSurface_variant
            )
        )
    }
}
