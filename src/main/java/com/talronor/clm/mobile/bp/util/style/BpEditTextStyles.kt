/*
 * Registers two edit-text styles, a plain input and a password input, keyed by string resource IDs
 * exposed in the companion object. The init block adds both through the inherited addStyle
 * whenever an instance is created. Each style carries a font plus text, hint, accent and line
 * colours.
 */
package com.talronor.clm.mobile.bp.util.style

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.styles.CLMEditTextStyles

class BpEditTextStyles : CLMEditTextStyles() {

    companion object {
        val PRIMARY_EDIT_TEXT = R.string.styles_editText
        val PASSWORD_EDIT_TEXT = R.string.styles_editText_password
    }

    init {
        // PRIMARY_EDIT_TEXT leaves isPassword unset, so it takes whatever default
        // CLMEditText.Style declares for that parameter.
        addStyle(
            CLMEditText.Style(
                key = PRIMARY_EDIT_TEXT,
                font = R.string.styles_font_input_text,
                textColor = R.string.styles_color_body_onSurface_black,
                hintColor = R.string.styles_color_body_onSurface_light,
                accentColor = R.string.styles_color_secondary,
                lineColor = R.string.styles_color_shadow
            )
        )
        // Same look as the primary field; only isPassword differs, so change both together to
        // keep them matching.
        addStyle(
            CLMEditText.Style(
                key = PASSWORD_EDIT_TEXT,
                font = R.string.styles_font_input_text,
                textColor = R.string.styles_color_body_onSurface_black,
                hintColor = R.string.styles_color_body_onSurface_light,
                accentColor = R.string.styles_color_secondary,
                lineColor = R.string.styles_color_shadow,
                isPassword = true
            )
        )
    }
}
