/*
 * Builds a fixed catalogue of button looks, registering one CLMButton.Style per public key when
 * the container is constructed. The keys are string resource ids kept in the companion object, so
 * callers refer to a style by that id. Each style passes its settings in this order: key, font,
 * text color, background drawable, background color, and optionally elevation and opacity.
 * Borderless styles pass only the first three and leave the rest to the Style's defaults. Each of
 * the twenty public keys is passed to addStyle exactly once.
 */
package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMButton

/**
 * The class is open, so a subclass's init blocks run after this one and can add further styles on
 * top of these twenty.
 */
open class CLMButtonStyles : CLMStyleContainer<CLMButton.Style>() {

    companion object {
        /**
         * Passed as the sixth positional argument only by the inverse-secondary and Google styles;
         * every other style keeps the Style default.
         */
        private const val DEFAULT_ELEVATION = 2
        /**
         * Used as the named opacity argument by the two disabled styles, which otherwise copy
         * their enabled counterparts argument for argument.
         */
        private const val DISABLED_OPACITY = 0.3f
        /**
         * These drawables are private, so other code can pick a background only by choosing one of
         * the keys below.
         */
        private val BUTTON_BACKGROUND = R.drawable.background_button
        private val BUTTON_OUTLINE_BACKGROUND = R.drawable.background_button_outlined
        private val BUTTON_VARIANT_OUTLINE_BACKGROUND = R.drawable.background_button_variant_outlined

        /**
         * The public keys are string resource ids, so each is a distinct Int and lookups match on
         * these exact values.
         */
        val BUTTON_SECONDARY = R.string.styles_button_secondary
        val BUTTON_SECONDARY_DISABLED = R.string.styles_button_secondary_disabled
        val BUTTON_ERROR = R.string.styles_button_error
        val BUTTON_INVERSE_SECONDARY = R.string.styles_button_inverse_secondary
        val BUTTON_INVERSE_ACCENT = R.string.styles_button_inverse_accent
        val BUTTON_BORDERLESS_SECONDARY = R.string.styles_button_borderless_secondary
        val BUTTON_BORDERLESS_SECONDARY_SMALL = R.string.styles_button_borderless_secondary_small
        val BUTTON_BORDERLESS_ON_ACCENT_SMALL = R.string.styles_button_borderless_onAccent_small
        val BUTTON_BORDERLESS_ON_SURFACE_VARIANT_SMALL = R.string.styles_button_borderless_onSurfaceVariant_small
        val BUTTON_BORDERLESS_ON_ERROR = R.string.styles_button_borderless_onError
        val BUTTON_BORDERLESS_ON_ERROR_SMALL = R.string.styles_button_borderless_onError_small
        val BUTTON_BORDERLESS_ON_PRIMARY_TRANSPARENT = R.string.styles_button_borderless_onPrimary_transparent
        val BUTTON_OUTLINED_SECONDARY_SMALL = R.string.styles_button_outlined_secondary_small
        val BUTTON_OUTLINED_ON_PRIMARY_SMALL = R.string.styles_button_outlined_onPrimary_small
        val BUTTON_OUTLINED_ON_ERROR_SMALL = R.string.styles_button_outlined_onError_small
        val BUTTON_VARIANT_OUTLINED_SECONDARY = R.string.styles_button_variant_outlined_secondary
        val BUTTON_VARIANT_OUTLINED_SECONDARY_DISABLED = R.string.styles_button_variant_outlined_secondary_disabled
        val GOOGLE_BUTTON = R.string.styles_button_google
        val TWITTER_BUTTON = R.string.styles_button_twitter
        val FACEBOOK_BUTTON = R.string.styles_button_facebook

    }

    /**
     * Styles are registered in source order each time an instance is created, because the init
     * block runs on construction.
     */
    init {
        // Uses the body_1 font rather than the button font, and pairs onPrimary text with a
        // transparent background color over the standard drawable.
        addStyle(
            CLMButton.Style(
                BUTTON_BORDERLESS_ON_PRIMARY_TRANSPARENT,
                R.string.styles_font_body_1,
                R.string.styles_color_onPrimary,
                BUTTON_BACKGROUND,
                R.string.styles_color_transparent
            )
        )

        addStyle(
            CLMButton.Style(
                BUTTON_SECONDARY,
                R.string.styles_font_button_text,
                R.string.styles_color_onSecondary,
                BUTTON_BACKGROUND,
                R.string.styles_color_secondary
            )
        )

        // Has the same arguments as BUTTON_SECONDARY except opacity 0.3f, so a change to one
        // should be mirrored in the other.
        addStyle(
            CLMButton.Style(
                BUTTON_SECONDARY_DISABLED,
                R.string.styles_font_button_text,
                R.string.styles_color_onSecondary,
                BUTTON_BACKGROUND,
                R.string.styles_color_secondary,
                opacity = DISABLED_OPACITY
            )
        )

        addStyle(
            CLMButton.Style(
                BUTTON_ERROR,
                R.string.styles_font_button_text,
                R.string.styles_color_onError,
                BUTTON_BACKGROUND,
                R.string.styles_color_error
            )
        )

        // Swaps the usual roles to give secondary-colored text on the surface color, and is one of
        // the two styles raised to elevation 2.
        addStyle(
            CLMButton.Style(
                BUTTON_INVERSE_SECONDARY,
                R.string.styles_font_button_text,
                R.string.styles_color_secondary,
                BUTTON_BACKGROUND,
                R.string.styles_color_surface,
                DEFAULT_ELEVATION
            )
        )

        // Matches the inverse-secondary style but passes no elevation, so it stays at the Style's
        // default elevation.
        addStyle(
            CLMButton.Style(
                BUTTON_INVERSE_ACCENT,
                R.string.styles_font_button_text,
                R.string.styles_color_accent,
                BUTTON_BACKGROUND,
                R.string.styles_color_surface
            )
        )

        // Passes only key, font and text color, so it gets no background drawable or color from
        // this container.
        addStyle(
            CLMButton.Style(
                BUTTON_BORDERLESS_SECONDARY,
                R.string.styles_font_button_text,
                R.string.styles_color_secondary
            )
        )

        // The small borderless variants differ from one another only in font size and text color.
        addStyle(
            CLMButton.Style(
                BUTTON_BORDERLESS_SECONDARY_SMALL,
                R.string.styles_font_button_text_small,
                R.string.styles_color_secondary
            )
        )

        addStyle(
            CLMButton.Style(
                BUTTON_BORDERLESS_ON_ACCENT_SMALL,
                R.string.styles_font_button_text_small,
                R.string.styles_color_onAccent
            )
        )

        addStyle(
            CLMButton.Style(
                BUTTON_BORDERLESS_ON_SURFACE_VARIANT_SMALL,
                R.string.styles_font_button_text_small,
                R.string.styles_color_onSurface_variant
            )
        )

        addStyle(
            CLMButton.Style(
                BUTTON_BORDERLESS_ON_ERROR,
                R.string.styles_font_button_text,
                R.string.styles_color_onError
            )
        )

        addStyle(
            CLMButton.Style(
                BUTTON_BORDERLESS_ON_ERROR_SMALL,
                R.string.styles_font_button_text_small,
                R.string.styles_color_onError
            )
        )

        // In the outlined styles the text color and the fifth (background color) argument are the
        // same resource, so the two always match.
        addStyle(
            CLMButton.Style(
                BUTTON_OUTLINED_SECONDARY_SMALL,
                R.string.styles_font_button_text_small,
                R.string.styles_color_secondary,
                BUTTON_OUTLINE_BACKGROUND,
                R.string.styles_color_secondary
            )
        )

        addStyle(
            CLMButton.Style(
                BUTTON_OUTLINED_ON_PRIMARY_SMALL,
                R.string.styles_font_button_text_small,
                R.string.styles_color_onPrimary,
                BUTTON_OUTLINE_BACKGROUND,
                R.string.styles_color_onPrimary
            )
        )

        addStyle(
            CLMButton.Style(
                BUTTON_OUTLINED_ON_ERROR_SMALL,
                R.string.styles_font_button_text_small,
                R.string.styles_color_onError,
                BUTTON_OUTLINE_BACKGROUND,
                R.string.styles_color_onError
            )
        )

        // Uses the separate variant outline drawable instead of the plain outline one.
        addStyle(
            CLMButton.Style(
                BUTTON_VARIANT_OUTLINED_SECONDARY,
                R.string.styles_font_button_text,
                R.string.styles_color_secondary,
                BUTTON_VARIANT_OUTLINE_BACKGROUND,
                R.string.styles_color_secondary
            )
        )

        // Is BUTTON_VARIANT_OUTLINED_SECONDARY with opacity 0.3f added, so keep the two in step.
        addStyle(
            CLMButton.Style(
                BUTTON_VARIANT_OUTLINED_SECONDARY_DISABLED,
                R.string.styles_font_button_text,
                R.string.styles_color_secondary,
                BUTTON_VARIANT_OUTLINE_BACKGROUND,
                R.string.styles_color_secondary,
                opacity = DISABLED_OPACITY
            )
        )

        // Of the three sign-in styles, only this one sets elevation 2, and its text color is
        // onSurface_variant rather than onSecondary.
        addStyle(
            CLMButton.Style(
                GOOGLE_BUTTON,
                R.string.styles_font_button_text,
                R.string.styles_color_onSurface_variant,
                BUTTON_BACKGROUND,
                R.string.styles_color_google,
                DEFAULT_ELEVATION
            )
        )
        // Twitter and Facebook differ only in their brand background color.
        addStyle(
            CLMButton.Style(
                TWITTER_BUTTON,
                R.string.styles_font_button_text,
                R.string.styles_color_onSecondary,
                BUTTON_BACKGROUND,
                R.string.styles_color_twitter
            )
        )
        addStyle(
            CLMButton.Style(
                FACEBOOK_BUTTON,
                R.string.styles_font_button_text,
                R.string.styles_color_onSecondary,
                BUTTON_BACKGROUND,
                R.string.styles_color_facebook
            )
        )
    }
}
