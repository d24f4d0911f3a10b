/*
 * Registers two edit-text styles that share font, text, variant, secondary and shadow colors. The
 * password style differs only by the trailing true argument. The plain style omits that argument
 * and takes the Style's default. Both are keyed by string resource ids and added on construction.
 */
package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMEditText

open class CLMEditTextStyles : CLMStyleContainer<CLMEditText.Style>() {

    companion object {
        val PRIMARY_EDIT_TEXT = R.string.styles_editText
        val PASSWORD_EDIT_TEXT = R.string.styles_editText_password
    }

    init {
        addStyle(
            CLMEditText.Style(
                PRIMARY_EDIT_TEXT,
                R.string.styles_font_input_text,
                R.string.styles_color_onSurface,
                R.string.styles_color_onSurface_variant,
                R.string.styles_color_secondary,
                R.string.styles_color_shadow
            )
        )

        // Apart from its key, the trailing true is this style's only difference from
        // PRIMARY_EDIT_TEXT.
        addStyle(
            CLMEditText.Style(
                PASSWORD_EDIT_TEXT,
                R.string.styles_font_input_text,
                R.string.styles_color_onSurface,
                R.string.styles_color_onSurface_variant,
                R.string.styles_color_secondary,
                R.string.styles_color_shadow,
                true
            )
        )
    }
}
