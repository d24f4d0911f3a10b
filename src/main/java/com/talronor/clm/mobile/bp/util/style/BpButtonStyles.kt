/*
 * Registers seven button styles, each keyed by a string resource ID and pairing that key with
 * font, text colour and background resources. The companion object exposes the keys, and the init
 * block adds every style through the addStyle inherited from CLMButtonStyles. This happens each
 * time an instance is constructed.
 */
package com.talronor.clm.mobile.bp.util.style

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.styles.CLMButtonStyles

class BpButtonStyles : CLMButtonStyles(){

    /**
     * Each key is an Int resource ID from R.string, not text. The same constant is passed as the
     * key below, which keeps the name and its registration tied together.
     */
    companion object {
        val BUTTON_CUSTOM_SECONDARY = R.string.styles_button_custom_secondary
        val BUTTON_CUSTOM_SECONDARY_SMALL = R.string.styles_button_custom_secondary_small
        val BUTTON_CUSTOM_WHITE = R.string.styles_button_custom_white
        val BUTTON_CUSTOM_ON_SURFACE_PRIMARY = R.string.styles_button_custom_onSurface_primary
        val BUTTON_CUSTOM_ON_SURFACE_SECONDARY = R.string.styles_button_custom_onSurface_secondary
        val FACEBOOK_BUTTON = R.string.styles_button_facebook
        val GOOGLE_BUTTON = R.string.styles_button_google
    }

    /**
     * Runs on construction, so every new instance starts with all seven styles added in this
     * order. No key repeats.
     */
    init {
        addStyle(
            CLMButton.Style(
                key = BUTTON_CUSTOM_SECONDARY,
                font = R.string.styles_font_button_text,
                fontColor = R.string.styles_color_onSecondary,
                backgroundRes = R.drawable.background_button_secondary
            )
        )
        // Same font colour and background as BUTTON_CUSTOM_SECONDARY. Only the font differs, using
        // the small button text.
        addStyle(
            CLMButton.Style(
                key = BUTTON_CUSTOM_SECONDARY_SMALL,
                font = R.string.styles_font_button_text_small,
                fontColor = R.string.styles_color_onSecondary,
                backgroundRes = R.drawable.background_button_secondary
            )
        )
        addStyle(
            CLMButton.Style(
                key = BUTTON_CUSTOM_WHITE,
                font = R.string.styles_font_button_text,
                fontColor = R.string.styles_color_body_onSurface_dark,
                backgroundRes = R.drawable.background_button_white_with_border
            )
        )
        // This style and the next share font, drawable and transparent background colour. They
        // differ only in fontColor, primary here and secondary next.
        addStyle(
            CLMButton.Style(
                key = BUTTON_CUSTOM_ON_SURFACE_PRIMARY,
                font = R.string.styles_font_button_text,
                fontColor = R.string.styles_color_primary,
                backgroundRes = R.drawable.background_button,
                backgroundColor = R.string.styles_color_transparent
            )
        )
        addStyle(
            CLMButton.Style(
                key = BUTTON_CUSTOM_ON_SURFACE_SECONDARY,
                font = R.string.styles_font_button_text,
                fontColor = R.string.styles_color_secondary,
                backgroundRes = R.drawable.background_button,
                backgroundColor = R.string.styles_color_transparent
            )
        )
        // The Facebook and Google styles are identical apart from the key, so editing one without
        // the other makes the two buttons look different.
        addStyle(
            CLMButton.Style(
                key = FACEBOOK_BUTTON,
                font = R.string.styles_font_button_text,
                fontColor = R.string.styles_color_surface,
                backgroundRes = R.drawable.background_button,
                backgroundColor = R.string.styles_color_transparent
            )
        )
        addStyle(
            CLMButton.Style(
                key = GOOGLE_BUTTON,
                font = R.string.styles_font_button_text,
                fontColor = R.string.styles_color_surface,
                backgroundRes = R.drawable.background_button,
                backgroundColor = R.string.styles_color_transparent
            )
        )
    }
}
