/*
 * Builds the catalogue of text styles for CLMLabel. Each CLMLabel.Style pairs a key with a colour
 * string resource and a font string resource. The init block registers every one of them into the
 * inherited CLMStyleContainer map when an instance is created. The keys are the string resource
 * IDs held in the companion object, so a caller passes one of those constants to fromKey to get
 * the matching style back. Key names encode the font role (header 1 to 4, body 1 and 2, text-field
 * label, tab bar) and the background the text sits on, which decides the colour. The map can still
 * grow after construction, because addStyle and addStyles are public on the container.
 */
package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

/**
 * Open so a subclass can add or replace entries. Kotlin runs this class's init block before the
 * subclass's, so a subclass calling addStyle with one of these keys overwrites the entry
 * registered here, since the container's HashMap is keyed by style.key.
 */
open class CLMLabelStyles: CLMStyleContainer<CLMLabel.Style>() {
    /**
     * Registers 37 styles, one for each key in the companion object, each exactly once. The
     * companion's values are set when the class is initialised, before any instance's init block
     * runs. Colour and font arguments are string resource IDs, not resolved colours or typefaces.
     * Entries keyed ON_X use the matching onX colour, so ON_PRIMARY uses styles_color_onPrimary.
     * ON_SURFACE_PRIMARY, ON_SURFACE_SECONDARY and ON_SURFACE_ERROR use the primary, secondary and
     * error colours themselves.
     */
    init {
        // Header 1 entries: five backgrounds, all with styles_font_header_1.
        addStyle(
            CLMLabel.Style(
                key = HEADER_1_ON_PRIMARY,
                color = R.string.styles_color_onPrimary,
                font = R.string.styles_font_header_1
            )
        )
        addStyle(
            CLMLabel.Style(
                key = HEADER_1_ON_ACCENT,
                color = R.string.styles_color_onAccent,
                font = R.string.styles_font_header_1,
            )
        )
        // Example of the surface rule: fromKey(HEADER_1_ON_SURFACE_PRIMARY) gives the primary
        // colour with the header-1 font, whereas HEADER_1_ON_PRIMARY above gives onPrimary with
        // the same font.
        addStyle(
            CLMLabel.Style(
                key = HEADER_1_ON_SURFACE_PRIMARY,
                color = R.string.styles_color_primary,
                font = R.string.styles_font_header_1,
            )
        )
        addStyle(
            CLMLabel.Style(
                key = HEADER_1_ON_SURFACE_SECONDARY,
                color = R.string.styles_color_secondary,
                font = R.string.styles_font_header_1,
            )
        )
        addStyle(
            CLMLabel.Style(
                key = HEADER_1_ON_SURFACE_VARIANT,
                color = R.string.styles_color_onSurface,
                font = R.string.styles_font_header_1,
            )
        )
        // Header 2 entries, eight in all, each with styles_font_header_2, spread across the widest
        // range of colours of any font role here.
        addStyle(
            CLMLabel.Style(
                key = HEADER_2_SECONDARY,
                color = R.string.styles_color_secondary,
                font = R.string.styles_font_header_2
            )
        )
        // The accent and accent_variant colours are used only by these two header-2 styles in this
        // class; the other accent entries use onAccent.
        addStyle(
            CLMLabel.Style(
                key = HEADER_2_ACCENT,
                color = R.string.styles_color_accent,
                font = R.string.styles_font_header_2
            )
        )
        addStyle(
            CLMLabel.Style(
                key = HEADER_2_ACCENT_VARIANT,
                color = R.string.styles_color_accent_variant,
                font = R.string.styles_font_header_2
            )
        )
        addStyle(
            CLMLabel.Style(
                key = HEADER_2_ON_PRIMARY,
                color = R.string.styles_color_onPrimary,
                font = R.string.styles_font_header_2
            )
        )
        addStyle(
            CLMLabel.Style(
                key = HEADER_2_ON_ACCENT,
                color = R.string.styles_color_onAccent,
                font = R.string.styles_font_header_2
            )
        )
        // HEADER_2_ON_SURFACE takes the plain onSurface colour, while HEADER_2_ON_SURFACE_VARIANT
        // below takes onSurface_variant.
        addStyle(
            CLMLabel.Style(
                key = HEADER_2_ON_SURFACE,
                color = R.string.styles_color_onSurface,
                font = R.string.styles_font_header_2
            )
        )
        addStyle(
            CLMLabel.Style(
                key = HEADER_2_ON_SURFACE_PRIMARY,
                color = R.string.styles_color_primary,
                font = R.string.styles_font_header_2
            )
        )
        addStyle(
            CLMLabel.Style(
                key = HEADER_2_ON_SURFACE_VARIANT,
                color = R.string.styles_color_onSurface_variant,
                font = R.string.styles_font_header_2
            )
        )
        // Header 3 entries with styles_font_header_3, the only header group with error styles.
        // HEADER_3_ON_ERROR, for text on an error background, uses onError.
        // HEADER_3_ON_SURFACE_ERROR uses the error colour itself.
        addStyle(
            CLMLabel.Style(
                key = HEADER_3_ON_PRIMARY,
                color = R.string.styles_color_onPrimary,
                font = R.string.styles_font_header_3
            )
        )
        addStyle(
            CLMLabel.Style(
                key = HEADER_3_ON_ACCENT,
                color = R.string.styles_color_onAccent,
                font = R.string.styles_font_header_3
            )
        )
        addStyle(
            CLMLabel.Style(
                key = HEADER_3_ON_ERROR,
                color = R.string.styles_color_onError,
                font = R.string.styles_font_header_3
            )
        )
        addStyle(
            CLMLabel.Style(
                key = HEADER_3_ON_SURFACE_PRIMARY,
                color = R.string.styles_color_primary,
                font = R.string.styles_font_header_3
            )
        )
        addStyle(
            CLMLabel.Style(
                key = HEADER_3_ON_SURFACE_SECONDARY,
                color = R.string.styles_color_secondary,
                font = R.string.styles_font_header_3
            )
        )
        addStyle(
            CLMLabel.Style(
                key = HEADER_3_ON_SURFACE_ERROR,
                color = R.string.styles_color_error,
                font = R.string.styles_font_header_3
            )
        )
        addStyle(
            CLMLabel.Style(
                key = HEADER_3_ON_SURFACE_VARIANT,
                color = R.string.styles_color_onSurface_variant,
                font = R.string.styles_font_header_3
            )
        )
        // Header 4 has just two styles, on primary and on surface variant.
        addStyle(
            CLMLabel.Style(
                key = HEADER_4_ON_PRIMARY,
                color = R.string.styles_color_onPrimary,
                font = R.string.styles_font_header_4
            )
        )
        addStyle(
            CLMLabel.Style(
                key = HEADER_4_ON_SURFACE_VARIANT,
                color = R.string.styles_color_onSurface_variant,
                font = R.string.styles_font_header_4
            )
        )
        // Body 1 entries, three of them, with styles_font_body_1 and surface colours only.
        addStyle(
            CLMLabel.Style(
                key = BODY_1_ON_SURFACE,
                color = R.string.styles_color_onSurface,
                font = R.string.styles_font_body_1
            )
        )
        addStyle(
            CLMLabel.Style(
                key = BODY_1_ONSURFACE_VARIANT,
                color = R.string.styles_color_onSurface_variant,
                font = R.string.styles_font_body_1
            )
        )
        addStyle(
            CLMLabel.Style(
                key = BODY_1_ON_SURFACE_PRIMARY,
                color = R.string.styles_color_primary,
                font = R.string.styles_font_body_1
            )
        )
        // Body 2 entries with styles_font_body_2 cover more backgrounds than body 1: primary,
        // accent and three surface colours.
        addStyle(
            CLMLabel.Style(
                key = BODY_2_ON_PRIMARY,
                color = R.string.styles_color_onPrimary,
                font = R.string.styles_font_body_2
            )
        )
        addStyle(
            CLMLabel.Style(
                key = BODY_2_ON_ACCENT,
                color = R.string.styles_color_onAccent,
                font = R.string.styles_font_body_2
            )
        )
        addStyle(
            CLMLabel.Style(
                key = BODY_2_ON_SURFACE,
                color = R.string.styles_color_onSurface,
                font = R.string.styles_font_body_2
            )
        )
        addStyle(
            CLMLabel.Style(
                key = BODY_2_ON_SURFACE_PRIMARY,
                color = R.string.styles_color_primary,
                font = R.string.styles_font_body_2
            )
        )
        addStyle(
            CLMLabel.Style(
                key = BODY_2_ON_SURFACE_VARIANT,
                color = R.string.styles_color_onSurface_variant,
                font = R.string.styles_font_body_2
            )
        )
        // Text-field label styles share styles_font_text_field_label. For example,
        // fromKey(TEXT_FIELD_LABEL_ON_SURFACE_ERROR) returns the style whose colour is
        // styles_color_error.
        addStyle(
            CLMLabel.Style(
                key = TEXT_FIELD_LABEL_ON_PRIMARY,
                color = R.string.styles_color_onPrimary,
                font = R.string.styles_font_text_field_label
            )
        )
        addStyle(
            CLMLabel.Style(
                key = TEXT_FIELD_LABEL_ON_SURFACE_PRIMARY,
                color = R.string.styles_color_primary,
                font = R.string.styles_font_text_field_label
            )
        )
        addStyle(
            CLMLabel.Style(
                key = TEXT_FIELD_LABEL_ON_SURFACE_ERROR,
                color = R.string.styles_color_error,
                font = R.string.styles_font_text_field_label
            )
        )
        addStyle(
            CLMLabel.Style(
                key = TEXT_FIELD_LABEL_ON_SURFACE_VARIANT,
                color = R.string.styles_color_onSurface_variant,
                font = R.string.styles_font_text_field_label
            )
        )
        // Tab-bar text styles use styles_font_tab_bar_text. They are registered before the small
        // text-field label, but registration order has no effect on lookup because the container
        // is a map keyed by resource ID.
        addStyle(
            CLMLabel.Style(
                key = TAB_BAR_TEXT_ON_SURFACE_SECONDARY,
                color = R.string.styles_color_secondary,
                font = R.string.styles_font_tab_bar_text
            )
        )
        addStyle(
            CLMLabel.Style(
                key = TAB_BAR_TEXT_ON_SURFACE_VARIANT,
                color = R.string.styles_color_onSurface_variant,
                font = R.string.styles_font_tab_bar_text
            )
        )
        // The only style that uses styles_font_text_field_small_label, and only in the onPrimary
        // colour.
        addStyle(
            CLMLabel.Style(
                key = TEXT_FIELD_LABEL_SMALL_ON_PRIMARY,
                color = R.string.styles_color_onPrimary,
                font = R.string.styles_font_text_field_small_label
            )
        )
    }

    /**
     * Keys are R.string resource IDs (Ints), used here only as map keys. Distinct resource names
     * get distinct IDs, so no two entries collide. Passing fromKey a key not in this list throws,
     * because the lookup asserts a non-null result.
     */
    companion object {
        val HEADER_1_ON_PRIMARY = R.string.styles_label_header1_onPrimary
        val HEADER_1_ON_ACCENT = R.string.styles_label_header1_onAccent
        val HEADER_1_ON_SURFACE_PRIMARY = R.string.styles_label_header1_onSurface_primary
        val HEADER_1_ON_SURFACE_SECONDARY = R.string.styles_label_header1_onSurface_secondary
        val HEADER_1_ON_SURFACE_VARIANT = R.string.styles_label_header1_onSurface_variant

        val HEADER_2_SECONDARY = R.string.styles_label_header2_onSurface_secondary
        val HEADER_2_ACCENT = R.string.styles_label_header2_onSurface_accent
        val HEADER_2_ACCENT_VARIANT = R.string.styles_label_header2_onSurface_accent_variant
        val HEADER_2_ON_PRIMARY = R.string.styles_label_header2_onPrimary
        val HEADER_2_ON_ACCENT = R.string.styles_label_header2_onAccent
        val HEADER_2_ON_SURFACE_PRIMARY = R.string.styles_label_header2_onSurface_primary
        val HEADER_2_ON_SURFACE_VARIANT = R.string.styles_label_header2_onSurface_variant
        val HEADER_2_ON_SURFACE = R.string.styles_label_header2_onSurface

        val HEADER_3_ON_PRIMARY = R.string.styles_label_header3_onPrimary
        val HEADER_3_ON_ACCENT = R.string.styles_label_header3_onAccent
        val HEADER_3_ON_ERROR = R.string.styles_label_header3_onError
        val HEADER_3_ON_SURFACE_PRIMARY = R.string.styles_label_header3_onSurface_primary
        val HEADER_3_ON_SURFACE_SECONDARY = R.string.styles_label_header3_onSurface_secondary
        val HEADER_3_ON_SURFACE_ERROR = R.string.styles_label_header3_onSurface_error
        val HEADER_3_ON_SURFACE_VARIANT = R.string.styles_label_header3_onSurface_variant

        val HEADER_4_ON_PRIMARY = R.string.styles_label_header4_onPrimary
        val HEADER_4_ON_SURFACE_VARIANT = R.string.styles_label_header4_onSurface_variant

        val BODY_1_ON_SURFACE = R.string.styles_label_body1_onSurface
        val BODY_1_ONSURFACE_VARIANT = R.string.styles_label_body1_onSurface_variant
        val BODY_1_ON_SURFACE_PRIMARY = R.string.styles_label_body1_onSurface_primary

        val BODY_2_ON_PRIMARY = R.string.styles_label_body2_onPrimary
        val BODY_2_ON_ACCENT = R.string.styles_label_body2_onAccent
        val BODY_2_ON_SURFACE = R.string.styles_label_body2_onSurface
        val BODY_2_ON_SURFACE_PRIMARY = R.string.styles_label_body2_onSurface_primary
        val BODY_2_ON_SURFACE_VARIANT = R.string.styles_label_body2_onSurface_variant

        val TEXT_FIELD_LABEL_ON_PRIMARY = R.string.styles_label_textFieldLabel_onPrimary
        val TEXT_FIELD_LABEL_ON_SURFACE_PRIMARY = R.string.styles_label_textFieldLabel_onSurface_primary
        val TEXT_FIELD_LABEL_ON_SURFACE_ERROR = R.string.styles_label_textFieldLabel_onSurface_error
        val TEXT_FIELD_LABEL_ON_SURFACE_VARIANT = R.string.styles_label_textFieldLabel_onSurface_variant

        val TEXT_FIELD_LABEL_SMALL_ON_PRIMARY = R.string.styles_label_textFieldLabel_small_onPrimary

        val TAB_BAR_TEXT_ON_SURFACE_SECONDARY = R.string.styles_label_tabBarText_onSurface_secondary
        val TAB_BAR_TEXT_ON_SURFACE_VARIANT = R.string.styles_label_tabBarText_onSurface_variant
    }
}
