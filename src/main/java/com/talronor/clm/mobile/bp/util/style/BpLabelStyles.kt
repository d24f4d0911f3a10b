/*
 * Builds the label style set for this module by pairing each style key with one color and one
 * font, all given as Android string resource identifiers. The companion object declares the keys.
 * The init block passes every one of those keys, with its color and font, to the inherited
 * addStyle, wrapped in a CLMLabel.Style. Companion values are static fields set when the class
 * loads, so they are ready before any instance's init block reads them. Key, color and font are
 * all Int resource IDs, so the strings behind them come from the resource files.
 */
package com.talronor.clm.mobile.bp.util.style

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles

/**
 * Each new BpLabelStyles instance repeats all 118 addStyle calls in its own init block, while the
 * key constants exist only once for the class. Adding a style takes three matching edits: a
 * companion constant, a string resource with that name, and an addStyle call below. A constant
 * with no addStyle call gets no Style from this class.
 */
class BpLabelStyles: CLMLabelStyles() {

    /**
     * Holds 118 keys in these groups: one toolbar key, three custom header keys, 30 header keys,
     * 28 medium body keys, 31 regular body keys and 25 light body keys. Each key's name is its
     * resource name in upper snake case. For example, HEADER_1_ON_SURFACE_PRIMARY is
     * R.string.styles_label_header1_onSurface_primary. These are plain vals, not const, and are
     * read through the companion at run time.
     */
    companion object {

        /**
         * Paired with the onPrimary color and styles_font_toolbar in init. No other key uses that
         * font.
         */
        val TOOLBAR = R.string.styles_label_toolbar
        /**
         * HEADER_CUSTOM and HEADER_CUSTOM_BLACK are registered with the same color
         * (body_onSurface_black) and the same font (header_custom). They look alike on screen
         * until one of the two addStyle calls is edited.
         */
        val HEADER_CUSTOM = R.string.styles_label_header_custom
        val HEADER_CUSTOM_BLACK = R.string.styles_label_header_custom_black
        /**
         * Unlike the other two custom headers, this key takes the dark onSurface color and the
         * separate header_custom_bold font.
         */
        val HEADER_CUSTOM_BOLD = R.string.styles_label_header_custom_bold

        /**
         * Header levels 1 to 5 each have the same six color variants, and every variant of a level
         * shares the font styles_font_header_N. The names map to colors this way: ON_PRIMARY goes
         * to styles_color_onPrimary. ON_SURFACE_PRIMARY and ON_SURFACE_SECONDARY drop the
         * onSurface part and go to styles_color_primary and styles_color_secondary. BLACK, DARK
         * and LIGHT go to styles_color_body_onSurface_black, _dark and _light.
         */
        val HEADER_1_ON_PRIMARY = R.string.styles_label_header1_onPrimary
        val HEADER_1_ON_SURFACE_PRIMARY = R.string.styles_label_header1_onSurface_primary
        /**
         * The ON_SURFACE_SECONDARY variant exists for every header level. Among body styles it
         * exists only as BODY_4_REGULAR_ON_SURFACE_SECONDARY, so other body tiers have no
         * secondary-colored key.
         */
        val HEADER_1_ON_SURFACE_SECONDARY = R.string.styles_label_header1_onSurface_secondary
        val HEADER_1_ON_SURFACE_BLACK = R.string.styles_label_header1_onSurface_black
        val HEADER_1_ON_SURFACE_DARK = R.string.styles_label_header1_onSurface_dark
        val HEADER_1_ON_SURFACE_LIGHT = R.string.styles_label_header1_onSurface_light
        val HEADER_2_ON_PRIMARY = R.string.styles_label_header2_onPrimary
        val HEADER_2_ON_SURFACE_PRIMARY = R.string.styles_label_header2_onSurface_primary
        val HEADER_2_ON_SURFACE_SECONDARY = R.string.styles_label_header2_onSurface_secondary
        val HEADER_2_ON_SURFACE_BLACK = R.string.styles_label_header2_onSurface_black
        val HEADER_2_ON_SURFACE_DARK = R.string.styles_label_header2_onSurface_dark
        val HEADER_2_ON_SURFACE_LIGHT = R.string.styles_label_header2_onSurface_light
        val HEADER_3_ON_PRIMARY = R.string.styles_label_header3_onPrimary
        val HEADER_3_ON_SURFACE_PRIMARY = R.string.styles_label_header3_onSurface_primary
        val HEADER_3_ON_SURFACE_SECONDARY = R.string.styles_label_header3_onSurface_secondary
        val HEADER_3_ON_SURFACE_BLACK = R.string.styles_label_header3_onSurface_black
        val HEADER_3_ON_SURFACE_DARK = R.string.styles_label_header3_onSurface_dark
        val HEADER_3_ON_SURFACE_LIGHT = R.string.styles_label_header3_onSurface_light
        /**
         * Level 4 follows the same six-variant pattern as levels 1 to 3. Its only difference is
         * the styles_font_header_4 font used in init.
         */
        val HEADER_4_ON_PRIMARY = R.string.styles_label_header4_onPrimary
        val HEADER_4_ON_SURFACE_PRIMARY = R.string.styles_label_header4_onSurface_primary
        val HEADER_4_ON_SURFACE_SECONDARY = R.string.styles_label_header4_onSurface_secondary
        val HEADER_4_ON_SURFACE_BLACK = R.string.styles_label_header4_onSurface_black
        val HEADER_4_ON_SURFACE_DARK = R.string.styles_label_header4_onSurface_dark
        val HEADER_4_ON_SURFACE_LIGHT = R.string.styles_label_header4_onSurface_light
        /**
         * Level 5 is the last header tier. Adding a sixth level would need six new constants here,
         * six addStyle calls and a matching styles_font_header_6 resource.
         */
        val HEADER_5_ON_PRIMARY = R.string.styles_label_header5_onPrimary
        val HEADER_5_ON_SURFACE_PRIMARY = R.string.styles_label_header5_onSurface_primary
        val HEADER_5_ON_SURFACE_SECONDARY = R.string.styles_label_header5_onSurface_secondary
        val HEADER_5_ON_SURFACE_BLACK = R.string.styles_label_header5_onSurface_black
        val HEADER_5_ON_SURFACE_DARK = R.string.styles_label_header5_onSurface_dark
        val HEADER_5_ON_SURFACE_LIGHT = R.string.styles_label_header5_onSurface_light


        /**
         * Medium-weight body keys for sizes 1 to 5. Each size has five base colors: onPrimary,
         * primary, black, dark and light. Size 3 adds RED, and size 4 adds ACCENT and ERROR, which
         * gives 28 keys in all.
         */
        val BODY_1_MEDIUM_ON_PRIMARY = R.string.styles_label_body1_medium_onPrimary
        val BODY_1_MEDIUM_ON_SURFACE_PRIMARY = R.string.styles_label_body1_medium_onSurface_primary
        val BODY_1_MEDIUM_ON_SURFACE_BLACK = R.string.styles_label_body1_medium_onSurface_black
        val BODY_1_MEDIUM_ON_SURFACE_DARK = R.string.styles_label_body1_medium_onSurface_dark
        /**
         * The LIGHT suffix here names the light onSurface color, not the light font weight. The
         * weight is given by the MEDIUM, REGULAR or LIGHT word in the middle of the name.
         */
        val BODY_1_MEDIUM_ON_SURFACE_LIGHT = R.string.styles_label_body1_medium_onSurface_light

        val BODY_2_MEDIUM_ON_PRIMARY = R.string.styles_label_body2_medium_onPrimary
        val BODY_2_MEDIUM_ON_SURFACE_PRIMARY = R.string.styles_label_body2_medium_onSurface_primary
        val BODY_2_MEDIUM_ON_SURFACE_BLACK = R.string.styles_label_body2_medium_onSurface_black
        val BODY_2_MEDIUM_ON_SURFACE_DARK = R.string.styles_label_body2_medium_onSurface_dark
        val BODY_2_MEDIUM_ON_SURFACE_LIGHT = R.string.styles_label_body2_medium_onSurface_light

        val BODY_3_MEDIUM_ON_PRIMARY = R.string.styles_label_body3_medium_onPrimary
        val BODY_3_MEDIUM_ON_SURFACE_PRIMARY = R.string.styles_label_body3_medium_onSurface_primary
        val BODY_3_MEDIUM_ON_SURFACE_BLACK = R.string.styles_label_body3_medium_onSurface_black
        val BODY_3_MEDIUM_ON_SURFACE_DARK = R.string.styles_label_body3_medium_onSurface_dark
        val BODY_3_MEDIUM_ON_SURFACE_LIGHT = R.string.styles_label_body3_medium_onSurface_light
        /**
         * Registered with styles_color_body_onSurface_red. BODY_4_REGULAR_ON_SURFACE_RED uses the
         * same color resource, so editing that color changes both keys.
         */
        val BODY_3_MEDIUM_ON_SURFACE_RED = R.string.styles_label_body3_medium_onSurface_red

        val BODY_4_MEDIUM_ON_PRIMARY = R.string.styles_label_body4_medium_onPrimary
        val BODY_4_MEDIUM_ON_SURFACE_PRIMARY = R.string.styles_label_body4_medium_onSurface_primary
        val BODY_4_MEDIUM_ON_SURFACE_BLACK = R.string.styles_label_body4_medium_onSurface_black
        val BODY_4_MEDIUM_ON_SURFACE_DARK = R.string.styles_label_body4_medium_onSurface_dark
        val BODY_4_MEDIUM_ON_SURFACE_LIGHT = R.string.styles_label_body4_medium_onSurface_light
        /**
         * Uses styles_color_body_onSurface_accent, the same color resource as
         * BODY_3_REGULAR_ON_SURFACE_ACCENT.
         */
        val BODY_4_MEDIUM_ON_SURFACE_ACCENT = R.string.styles_label_body4_medium_onSurface_accent
        /**
         * Despite ON_SURFACE in its name, this key uses styles_color_error. BODY_4_REGULAR_ERROR
         * uses styles_color_body_error instead, so the two error keys resolve to different color
         * resources.
         */
        val BODY_4_MEDIUM_ON_SURFACE_ERROR = R.string.styles_label_body4_medium_onSurface_error

        /**
         * Body size 5 medium has only the five base colors, with no extra variants.
         */
        val BODY_5_MEDIUM_ON_PRIMARY = R.string.styles_label_body5_medium_onPrimary
        val BODY_5_MEDIUM_ON_SURFACE_PRIMARY = R.string.styles_label_body5_medium_onSurface_primary
        val BODY_5_MEDIUM_ON_SURFACE_BLACK = R.string.styles_label_body5_medium_onSurface_black
        val BODY_5_MEDIUM_ON_SURFACE_DARK = R.string.styles_label_body5_medium_onSurface_dark
        val BODY_5_MEDIUM_ON_SURFACE_LIGHT = R.string.styles_label_body5_medium_onSurface_light


        /**
         * Regular-weight body keys follow the same five base colors as the medium group. Size 3
         * adds ACCENT, and size 4 adds five more keys: SECONDARY, RED, ORANGE, GREEN_LIGHT and
         * ERROR. That makes 31 keys.
         */
        val BODY_1_REGULAR_ON_PRIMARY = R.string.styles_label_body1_regular_onPrimary
        val BODY_1_REGULAR_ON_SURFACE_PRIMARY = R.string.styles_label_body1_regular_onSurface_primary
        val BODY_1_REGULAR_ON_SURFACE_BLACK = R.string.styles_label_body1_regular_onSurface_black
        val BODY_1_REGULAR_ON_SURFACE_DARK = R.string.styles_label_body1_regular_onSurface_dark
        val BODY_1_REGULAR_ON_SURFACE_LIGHT = R.string.styles_label_body1_regular_onSurface_light

        val BODY_2_REGULAR_ON_PRIMARY = R.string.styles_label_body2_regular_onPrimary
        val BODY_2_REGULAR_ON_SURFACE_PRIMARY = R.string.styles_label_body2_regular_onSurface_primary
        val BODY_2_REGULAR_ON_SURFACE_BLACK = R.string.styles_label_body2_regular_onSurface_black
        val BODY_2_REGULAR_ON_SURFACE_DARK = R.string.styles_label_body2_regular_onSurface_dark
        val BODY_2_REGULAR_ON_SURFACE_LIGHT = R.string.styles_label_body2_regular_onSurface_light

        /**
         * Body size 3 regular matches body size 3 medium in count (six keys each). The extra key
         * is different, though: ACCENT here, RED in the medium group.
         */
        val BODY_3_REGULAR_ON_PRIMARY = R.string.styles_label_body3_regular_onPrimary
        val BODY_3_REGULAR_ON_SURFACE_PRIMARY = R.string.styles_label_body3_regular_onSurface_primary
        val BODY_3_REGULAR_ON_SURFACE_BLACK = R.string.styles_label_body3_regular_onSurface_black
        val BODY_3_REGULAR_ON_SURFACE_DARK = R.string.styles_label_body3_regular_onSurface_dark
        val BODY_3_REGULAR_ON_SURFACE_LIGHT = R.string.styles_label_body3_regular_onSurface_light
        val BODY_3_REGULAR_ON_SURFACE_ACCENT = R.string.styles_label_body3_regular_onSurface_accent

        val BODY_4_REGULAR_ON_PRIMARY = R.string.styles_label_body4_regular_onPrimary
        val BODY_4_REGULAR_ON_SURFACE_PRIMARY = R.string.styles_label_body4_regular_onSurface_primary
        val BODY_4_REGULAR_ON_SURFACE_BLACK = R.string.styles_label_body4_regular_onSurface_black
        val BODY_4_REGULAR_ON_SURFACE_DARK = R.string.styles_label_body4_regular_onSurface_dark
        val BODY_4_REGULAR_ON_SURFACE_LIGHT = R.string.styles_label_body4_regular_onSurface_light
        /**
         * Uses styles_color_secondary, the same color as the header ON_SURFACE_SECONDARY keys.
         */
        val BODY_4_REGULAR_ON_SURFACE_SECONDARY = R.string.styles_label_body4_regular_onSurface_secondary
        val BODY_4_REGULAR_ON_SURFACE_RED = R.string.styles_label_body4_regular_onSurface_red
        /**
         * Uses styles_color_body_onSurface_orange. No other key in this file uses that color.
         */
        val BODY_4_REGULAR_ON_SURFACE_ORANGE = R.string.styles_label_body4_regular_onSurface_orange
        /**
         * The key says GREEN_LIGHT, but init pairs it with styles_color_secondary_light. Searching
         * the color resources for a green entry will not find the color this key uses.
         */
        val BODY_4_REGULAR_ON_SURFACE_GREEN_LIGHT = R.string.styles_label_body4_regular_onSurface_green_light
        /**
         * This key has no ON_SURFACE part in its name or resource, and its color is
         * styles_color_body_error.
         */
        val BODY_4_REGULAR_ERROR = R.string.styles_label_body4_regular_error

        /**
         * Body size 5 regular has the five base colors only.
         */
        val BODY_5_REGULAR_ON_PRIMARY = R.string.styles_label_body5_regular_onPrimary
        val BODY_5_REGULAR_ON_SURFACE_PRIMARY = R.string.styles_label_body5_regular_onSurface_primary
        val BODY_5_REGULAR_ON_SURFACE_BLACK = R.string.styles_label_body5_regular_onSurface_black
        val BODY_5_REGULAR_ON_SURFACE_DARK = R.string.styles_label_body5_regular_onSurface_dark
        val BODY_5_REGULAR_ON_SURFACE_LIGHT = R.string.styles_label_body5_regular_onSurface_light


        /**
         * Light-weight body keys have exactly the five base colors for each of sizes 1 to 5, with
         * no extras, which gives 25 keys. Each size uses the styles_font_body_N_light font.
         */
        val BODY_1_LIGHT_ON_PRIMARY = R.string.styles_label_body1_light_onPrimary
        val BODY_1_LIGHT_ON_SURFACE_PRIMARY = R.string.styles_label_body1_light_onSurface_primary
        val BODY_1_LIGHT_ON_SURFACE_BLACK = R.string.styles_label_body1_light_onSurface_black
        val BODY_1_LIGHT_ON_SURFACE_DARK = R.string.styles_label_body1_light_onSurface_dark
        val BODY_1_LIGHT_ON_SURFACE_LIGHT = R.string.styles_label_body1_light_onSurface_light

        val BODY_2_LIGHT_ON_PRIMARY = R.string.styles_label_body2_light_onPrimary
        val BODY_2_LIGHT_ON_SURFACE_PRIMARY = R.string.styles_label_body2_light_onSurface_primary
        val BODY_2_LIGHT_ON_SURFACE_BLACK = R.string.styles_label_body2_light_onSurface_black
        val BODY_2_LIGHT_ON_SURFACE_DARK = R.string.styles_label_body2_light_onSurface_dark
        val BODY_2_LIGHT_ON_SURFACE_LIGHT = R.string.styles_label_body2_light_onSurface_light

        val BODY_3_LIGHT_ON_PRIMARY = R.string.styles_label_body3_light_onPrimary
        val BODY_3_LIGHT_ON_SURFACE_PRIMARY = R.string.styles_label_body3_light_onSurface_primary
        val BODY_3_LIGHT_ON_SURFACE_BLACK = R.string.styles_label_body3_light_onSurface_black
        val BODY_3_LIGHT_ON_SURFACE_DARK = R.string.styles_label_body3_light_onSurface_dark
        val BODY_3_LIGHT_ON_SURFACE_LIGHT = R.string.styles_label_body3_light_onSurface_light

        val BODY_4_LIGHT_ON_PRIMARY = R.string.styles_label_body4_light_onPrimary
        val BODY_4_LIGHT_ON_SURFACE_PRIMARY = R.string.styles_label_body4_light_onSurface_primary
        val BODY_4_LIGHT_ON_SURFACE_BLACK = R.string.styles_label_body4_light_onSurface_black
        val BODY_4_LIGHT_ON_SURFACE_DARK = R.string.styles_label_body4_light_onSurface_dark
        val BODY_4_LIGHT_ON_SURFACE_LIGHT = R.string.styles_label_body4_light_onSurface_light

        val BODY_5_LIGHT_ON_PRIMARY = R.string.styles_label_body5_light_onPrimary
        val BODY_5_LIGHT_ON_SURFACE_PRIMARY = R.string.styles_label_body5_light_onSurface_primary
        val BODY_5_LIGHT_ON_SURFACE_BLACK = R.string.styles_label_body5_light_onSurface_black
        val BODY_5_LIGHT_ON_SURFACE_DARK = R.string.styles_label_body5_light_onSurface_dark
        /**
         * This is the last key declared. Its addStyle call is also the last one in init, so the
         * two lists are in the same order.
         */
        val BODY_5_LIGHT_ON_SURFACE_LIGHT = R.string.styles_label_body5_light_onSurface_light

    }

    /**
     * Kotlin runs the CLMLabelStyles constructor to completion before this block, so the inherited
     * addStyle is used on a fully constructed base. Each CLMLabel.Style is built positionally as
     * (key, color, font), and all three are Int resource IDs. Swapping the color and font
     * arguments would still compile, so the argument order must be checked by eye.
     */
    init {
        // For example, this entry registers TOOLBAR as the key, styles_color_onPrimary as the
        // color and styles_font_toolbar as the font.
        addStyle(CLMLabel.Style(TOOLBAR, R.string.styles_color_onPrimary, R.string.styles_font_toolbar))

        // These three calls use two different fonts. The first two share header_custom, and the
        // third uses header_custom_bold with the dark color.
        addStyle(CLMLabel.Style(HEADER_CUSTOM, R.string.styles_color_body_onSurface_black, R.string.styles_font_header_custom))
        addStyle(CLMLabel.Style(HEADER_CUSTOM_BLACK, R.string.styles_color_body_onSurface_black, R.string.styles_font_header_custom))
        addStyle(CLMLabel.Style(HEADER_CUSTOM_BOLD, R.string.styles_color_body_onSurface_dark, R.string.styles_font_header_custom_bold))

        // Each header block changes only the font argument between levels, while the six color
        // arguments repeat in the same order. For example, HEADER_3_ON_SURFACE_DARK below gets
        // styles_color_body_onSurface_dark and styles_font_header_3.
        addStyle(CLMLabel.Style(HEADER_1_ON_PRIMARY, R.string.styles_color_onPrimary, R.string.styles_font_header_1))
        addStyle(CLMLabel.Style(HEADER_1_ON_SURFACE_PRIMARY, R.string.styles_color_primary, R.string.styles_font_header_1))
        addStyle(CLMLabel.Style(HEADER_1_ON_SURFACE_SECONDARY, R.string.styles_color_secondary, R.string.styles_font_header_1))
        addStyle(CLMLabel.Style(HEADER_1_ON_SURFACE_BLACK, R.string.styles_color_body_onSurface_black, R.string.styles_font_header_1))
        addStyle(CLMLabel.Style(HEADER_1_ON_SURFACE_DARK, R.string.styles_color_body_onSurface_dark, R.string.styles_font_header_1))
        addStyle(CLMLabel.Style(HEADER_1_ON_SURFACE_LIGHT, R.string.styles_color_body_onSurface_light, R.string.styles_font_header_1))

        addStyle(CLMLabel.Style(HEADER_2_ON_PRIMARY, R.string.styles_color_onPrimary, R.string.styles_font_header_2))
        addStyle(CLMLabel.Style(HEADER_2_ON_SURFACE_PRIMARY, R.string.styles_color_primary, R.string.styles_font_header_2))
        addStyle(CLMLabel.Style(HEADER_2_ON_SURFACE_SECONDARY, R.string.styles_color_secondary, R.string.styles_font_header_2))
        addStyle(CLMLabel.Style(HEADER_2_ON_SURFACE_BLACK, R.string.styles_color_body_onSurface_black, R.string.styles_font_header_2))
        addStyle(CLMLabel.Style(HEADER_2_ON_SURFACE_DARK, R.string.styles_color_body_onSurface_dark, R.string.styles_font_header_2))
        addStyle(CLMLabel.Style(HEADER_2_ON_SURFACE_LIGHT, R.string.styles_color_body_onSurface_light, R.string.styles_font_header_2))

        // Level 3 block: the same six colors as level 1, with the font switched to
        // styles_font_header_3.
        addStyle(CLMLabel.Style(HEADER_3_ON_PRIMARY, R.string.styles_color_onPrimary, R.string.styles_font_header_3))
        addStyle(CLMLabel.Style(HEADER_3_ON_SURFACE_PRIMARY, R.string.styles_color_primary, R.string.styles_font_header_3))
        addStyle(CLMLabel.Style(HEADER_3_ON_SURFACE_SECONDARY, R.string.styles_color_secondary, R.string.styles_font_header_3))
        addStyle(CLMLabel.Style(HEADER_3_ON_SURFACE_BLACK, R.string.styles_color_body_onSurface_black, R.string.styles_font_header_3))
        addStyle(CLMLabel.Style(HEADER_3_ON_SURFACE_DARK, R.string.styles_color_body_onSurface_dark, R.string.styles_font_header_3))
        addStyle(CLMLabel.Style(HEADER_3_ON_SURFACE_LIGHT, R.string.styles_color_body_onSurface_light, R.string.styles_font_header_3))

        addStyle(CLMLabel.Style(HEADER_4_ON_PRIMARY, R.string.styles_color_onPrimary, R.string.styles_font_header_4))
        addStyle(CLMLabel.Style(HEADER_4_ON_SURFACE_PRIMARY, R.string.styles_color_primary, R.string.styles_font_header_4))
        addStyle(CLMLabel.Style(HEADER_4_ON_SURFACE_SECONDARY, R.string.styles_color_secondary, R.string.styles_font_header_4))
        addStyle(CLMLabel.Style(HEADER_4_ON_SURFACE_BLACK, R.string.styles_color_body_onSurface_black, R.string.styles_font_header_4))
        addStyle(CLMLabel.Style(HEADER_4_ON_SURFACE_DARK, R.string.styles_color_body_onSurface_dark, R.string.styles_font_header_4))
        addStyle(CLMLabel.Style(HEADER_4_ON_SURFACE_LIGHT, R.string.styles_color_body_onSurface_light, R.string.styles_font_header_4))

        // Level 5 block, closing the header section of 30 calls. The body sections below use body
        // fonts named by size and weight.
        addStyle(CLMLabel.Style(HEADER_5_ON_PRIMARY, R.string.styles_color_onPrimary, R.string.styles_font_header_5))
        addStyle(CLMLabel.Style(HEADER_5_ON_SURFACE_PRIMARY, R.string.styles_color_primary, R.string.styles_font_header_5))
        addStyle(CLMLabel.Style(HEADER_5_ON_SURFACE_SECONDARY, R.string.styles_color_secondary, R.string.styles_font_header_5))
        addStyle(CLMLabel.Style(HEADER_5_ON_SURFACE_BLACK, R.string.styles_color_body_onSurface_black, R.string.styles_font_header_5))
        addStyle(CLMLabel.Style(HEADER_5_ON_SURFACE_DARK, R.string.styles_color_body_onSurface_dark, R.string.styles_font_header_5))
        addStyle(CLMLabel.Style(HEADER_5_ON_SURFACE_LIGHT, R.string.styles_color_body_onSurface_light, R.string.styles_font_header_5))

        // Medium body blocks pass styles_font_body_N_medium as the font. For example,
        // BODY_2_MEDIUM_ON_SURFACE_LIGHT gets styles_color_body_onSurface_light and
        // styles_font_body_2_medium.
        addStyle(CLMLabel.Style(BODY_1_MEDIUM_ON_PRIMARY, R.string.styles_color_onPrimary, R.string.styles_font_body_1_medium))
        addStyle(CLMLabel.Style(BODY_1_MEDIUM_ON_SURFACE_PRIMARY, R.string.styles_color_primary, R.string.styles_font_body_1_medium))
        addStyle(CLMLabel.Style(BODY_1_MEDIUM_ON_SURFACE_BLACK, R.string.styles_color_body_onSurface_black, R.string.styles_font_body_1_medium))
        addStyle(CLMLabel.Style(BODY_1_MEDIUM_ON_SURFACE_DARK, R.string.styles_color_body_onSurface_dark, R.string.styles_font_body_1_medium))
        addStyle(CLMLabel.Style(BODY_1_MEDIUM_ON_SURFACE_LIGHT, R.string.styles_color_body_onSurface_light, R.string.styles_font_body_1_medium))

        addStyle(CLMLabel.Style(BODY_2_MEDIUM_ON_PRIMARY, R.string.styles_color_onPrimary, R.string.styles_font_body_2_medium))
        addStyle(CLMLabel.Style(BODY_2_MEDIUM_ON_SURFACE_PRIMARY, R.string.styles_color_primary, R.string.styles_font_body_2_medium))
        addStyle(CLMLabel.Style(BODY_2_MEDIUM_ON_SURFACE_BLACK, R.string.styles_color_body_onSurface_black, R.string.styles_font_body_2_medium))
        addStyle(CLMLabel.Style(BODY_2_MEDIUM_ON_SURFACE_DARK, R.string.styles_color_body_onSurface_dark, R.string.styles_font_body_2_medium))
        addStyle(CLMLabel.Style(BODY_2_MEDIUM_ON_SURFACE_LIGHT, R.string.styles_color_body_onSurface_light, R.string.styles_font_body_2_medium))

        addStyle(CLMLabel.Style(BODY_3_MEDIUM_ON_PRIMARY, R.string.styles_color_onPrimary, R.string.styles_font_body_3_medium))
        addStyle(CLMLabel.Style(BODY_3_MEDIUM_ON_SURFACE_PRIMARY, R.string.styles_color_primary, R.string.styles_font_body_3_medium))
        addStyle(CLMLabel.Style(BODY_3_MEDIUM_ON_SURFACE_BLACK, R.string.styles_color_body_onSurface_black, R.string.styles_font_body_3_medium))
        addStyle(CLMLabel.Style(BODY_3_MEDIUM_ON_SURFACE_DARK, R.string.styles_color_body_onSurface_dark, R.string.styles_font_body_3_medium))
        addStyle(CLMLabel.Style(BODY_3_MEDIUM_ON_SURFACE_LIGHT, R.string.styles_color_body_onSurface_light, R.string.styles_font_body_3_medium))
        // The only medium entry that uses the red onSurface color.
        addStyle(CLMLabel.Style(BODY_3_MEDIUM_ON_SURFACE_RED, R.string.styles_color_body_onSurface_red, R.string.styles_font_body_3_medium))

        addStyle(CLMLabel.Style(BODY_4_MEDIUM_ON_PRIMARY, R.string.styles_color_onPrimary, R.string.styles_font_body_4_medium))
        addStyle(CLMLabel.Style(BODY_4_MEDIUM_ON_SURFACE_PRIMARY, R.string.styles_color_primary, R.string.styles_font_body_4_medium))
        addStyle(CLMLabel.Style(BODY_4_MEDIUM_ON_SURFACE_BLACK, R.string.styles_color_body_onSurface_black, R.string.styles_font_body_4_medium))
        addStyle(CLMLabel.Style(BODY_4_MEDIUM_ON_SURFACE_DARK, R.string.styles_color_body_onSurface_dark, R.string.styles_font_body_4_medium))
        addStyle(CLMLabel.Style(BODY_4_MEDIUM_ON_SURFACE_LIGHT, R.string.styles_color_body_onSurface_light, R.string.styles_font_body_4_medium))
        // The accent and error entries extend body size 4 medium to seven calls. The error entry
        // uses styles_color_error rather than a body_onSurface color.
        addStyle(CLMLabel.Style(BODY_4_MEDIUM_ON_SURFACE_ACCENT, R.string.styles_color_body_onSurface_accent, R.string.styles_font_body_4_medium))
        addStyle(CLMLabel.Style(BODY_4_MEDIUM_ON_SURFACE_ERROR, R.string.styles_color_error, R.string.styles_font_body_4_medium))

        // Body size 5 medium uses the base five colors only, which ends the 28 medium calls.
        addStyle(CLMLabel.Style(BODY_5_MEDIUM_ON_PRIMARY, R.string.styles_color_onPrimary, R.string.styles_font_body_5_medium))
        addStyle(CLMLabel.Style(BODY_5_MEDIUM_ON_SURFACE_PRIMARY, R.string.styles_color_primary, R.string.styles_font_body_5_medium))
        addStyle(CLMLabel.Style(BODY_5_MEDIUM_ON_SURFACE_BLACK, R.string.styles_color_body_onSurface_black, R.string.styles_font_body_5_medium))
        addStyle(CLMLabel.Style(BODY_5_MEDIUM_ON_SURFACE_DARK, R.string.styles_color_body_onSurface_dark, R.string.styles_font_body_5_medium))
        addStyle(CLMLabel.Style(BODY_5_MEDIUM_ON_SURFACE_LIGHT, R.string.styles_color_body_onSurface_light, R.string.styles_font_body_5_medium))


        // Regular body blocks pass styles_font_body_N_regular as the font. Otherwise they pair
        // colors in the same way as the medium blocks.
        addStyle(CLMLabel.Style(BODY_1_REGULAR_ON_PRIMARY, R.string.styles_color_onPrimary, R.string.styles_font_body_1_regular))
        addStyle(CLMLabel.Style(BODY_1_REGULAR_ON_SURFACE_PRIMARY, R.string.styles_color_primary, R.string.styles_font_body_1_regular))
        addStyle(CLMLabel.Style(BODY_1_REGULAR_ON_SURFACE_BLACK, R.string.styles_color_body_onSurface_black, R.string.styles_font_body_1_regular))
        addStyle(CLMLabel.Style(BODY_1_REGULAR_ON_SURFACE_DARK, R.string.styles_color_body_onSurface_dark, R.string.styles_font_body_1_regular))
        addStyle(CLMLabel.Style(BODY_1_REGULAR_ON_SURFACE_LIGHT, R.string.styles_color_body_onSurface_light, R.string.styles_font_body_1_regular))

        addStyle(CLMLabel.Style(BODY_2_REGULAR_ON_PRIMARY, R.string.styles_color_onPrimary, R.string.styles_font_body_2_regular))
        addStyle(CLMLabel.Style(BODY_2_REGULAR_ON_SURFACE_PRIMARY, R.string.styles_color_primary, R.string.styles_font_body_2_regular))
        addStyle(CLMLabel.Style(BODY_2_REGULAR_ON_SURFACE_BLACK, R.string.styles_color_body_onSurface_black, R.string.styles_font_body_2_regular))
        addStyle(CLMLabel.Style(BODY_2_REGULAR_ON_SURFACE_DARK, R.string.styles_color_body_onSurface_dark, R.string.styles_font_body_2_regular))
        addStyle(CLMLabel.Style(BODY_2_REGULAR_ON_SURFACE_LIGHT, R.string.styles_color_body_onSurface_light, R.string.styles_font_body_2_regular))

        addStyle(CLMLabel.Style(BODY_3_REGULAR_ON_PRIMARY, R.string.styles_color_onPrimary, R.string.styles_font_body_3_regular))
        addStyle(CLMLabel.Style(BODY_3_REGULAR_ON_SURFACE_PRIMARY, R.string.styles_color_primary, R.string.styles_font_body_3_regular))
        addStyle(CLMLabel.Style(BODY_3_REGULAR_ON_SURFACE_BLACK, R.string.styles_color_body_onSurface_black, R.string.styles_font_body_3_regular))
        addStyle(CLMLabel.Style(BODY_3_REGULAR_ON_SURFACE_DARK, R.string.styles_color_body_onSurface_dark, R.string.styles_font_body_3_regular))
        addStyle(CLMLabel.Style(BODY_3_REGULAR_ON_SURFACE_LIGHT, R.string.styles_color_body_onSurface_light, R.string.styles_font_body_3_regular))
        // Uses the same accent color as the size 4 medium accent entry, but with the size 3
        // regular font.
        addStyle(CLMLabel.Style(BODY_3_REGULAR_ON_SURFACE_ACCENT, R.string.styles_color_body_onSurface_accent, R.string.styles_font_body_3_regular))

        addStyle(CLMLabel.Style(BODY_4_REGULAR_ON_PRIMARY, R.string.styles_color_onPrimary, R.string.styles_font_body_4_regular))
        addStyle(CLMLabel.Style(BODY_4_REGULAR_ON_SURFACE_PRIMARY, R.string.styles_color_primary, R.string.styles_font_body_4_regular))
        addStyle(CLMLabel.Style(BODY_4_REGULAR_ON_SURFACE_BLACK, R.string.styles_color_body_onSurface_black, R.string.styles_font_body_4_regular))
        addStyle(CLMLabel.Style(BODY_4_REGULAR_ON_SURFACE_DARK, R.string.styles_color_body_onSurface_dark, R.string.styles_font_body_4_regular))
        addStyle(CLMLabel.Style(BODY_4_REGULAR_ON_SURFACE_LIGHT, R.string.styles_color_body_onSurface_light, R.string.styles_font_body_4_regular))
        // These five extra size 4 regular entries take colors that most blocks do not use. They
        // are secondary, body_onSurface_red, body_onSurface_orange, secondary_light and
        // body_error.
        addStyle(CLMLabel.Style(BODY_4_REGULAR_ON_SURFACE_SECONDARY, R.string.styles_color_secondary, R.string.styles_font_body_4_regular))
        addStyle(CLMLabel.Style(BODY_4_REGULAR_ON_SURFACE_RED, R.string.styles_color_body_onSurface_red, R.string.styles_font_body_4_regular))
        addStyle(CLMLabel.Style(BODY_4_REGULAR_ON_SURFACE_ORANGE, R.string.styles_color_body_onSurface_orange, R.string.styles_font_body_4_regular))
        // The green-light key is paired with the secondary_light color resource.
        addStyle(CLMLabel.Style(BODY_4_REGULAR_ON_SURFACE_GREEN_LIGHT, R.string.styles_color_secondary_light, R.string.styles_font_body_4_regular))
        addStyle(CLMLabel.Style(BODY_4_REGULAR_ERROR, R.string.styles_color_body_error, R.string.styles_font_body_4_regular))

        // Body size 5 regular has five calls, which ends the 31 regular calls.
        addStyle(CLMLabel.Style(BODY_5_REGULAR_ON_PRIMARY, R.string.styles_color_onPrimary, R.string.styles_font_body_5_regular))
        addStyle(CLMLabel.Style(BODY_5_REGULAR_ON_SURFACE_PRIMARY, R.string.styles_color_primary, R.string.styles_font_body_5_regular))
        addStyle(CLMLabel.Style(BODY_5_REGULAR_ON_SURFACE_BLACK, R.string.styles_color_body_onSurface_black, R.string.styles_font_body_5_regular))
        addStyle(CLMLabel.Style(BODY_5_REGULAR_ON_SURFACE_DARK, R.string.styles_color_body_onSurface_dark, R.string.styles_font_body_5_regular))
        addStyle(CLMLabel.Style(BODY_5_REGULAR_ON_SURFACE_LIGHT, R.string.styles_color_body_onSurface_light, R.string.styles_font_body_5_regular))


        // Light body blocks pass styles_font_body_N_light as the font, with the five base colors
        // and nothing else.
        addStyle(CLMLabel.Style(BODY_1_LIGHT_ON_PRIMARY, R.string.styles_color_onPrimary, R.string.styles_font_body_1_light))
        addStyle(CLMLabel.Style(BODY_1_LIGHT_ON_SURFACE_PRIMARY, R.string.styles_color_primary, R.string.styles_font_body_1_light))
        addStyle(CLMLabel.Style(BODY_1_LIGHT_ON_SURFACE_BLACK, R.string.styles_color_body_onSurface_black, R.string.styles_font_body_1_light))
        addStyle(CLMLabel.Style(BODY_1_LIGHT_ON_SURFACE_DARK, R.string.styles_color_body_onSurface_dark, R.string.styles_font_body_1_light))
        addStyle(CLMLabel.Style(BODY_1_LIGHT_ON_SURFACE_LIGHT, R.string.styles_color_body_onSurface_light, R.string.styles_font_body_1_light))

        addStyle(CLMLabel.Style(BODY_2_LIGHT_ON_PRIMARY, R.string.styles_color_onPrimary, R.string.styles_font_body_2_light))
        addStyle(CLMLabel.Style(BODY_2_LIGHT_ON_SURFACE_PRIMARY, R.string.styles_color_primary, R.string.styles_font_body_2_light))
        addStyle(CLMLabel.Style(BODY_2_LIGHT_ON_SURFACE_BLACK, R.string.styles_color_body_onSurface_black, R.string.styles_font_body_2_light))
        addStyle(CLMLabel.Style(BODY_2_LIGHT_ON_SURFACE_DARK, R.string.styles_color_body_onSurface_dark, R.string.styles_font_body_2_light))
        addStyle(CLMLabel.Style(BODY_2_LIGHT_ON_SURFACE_LIGHT, R.string.styles_color_body_onSurface_light, R.string.styles_font_body_2_light))

        addStyle(CLMLabel.Style(BODY_3_LIGHT_ON_PRIMARY, R.string.styles_color_onPrimary, R.string.styles_font_body_3_light))
        addStyle(CLMLabel.Style(BODY_3_LIGHT_ON_SURFACE_PRIMARY, R.string.styles_color_primary, R.string.styles_font_body_3_light))
        addStyle(CLMLabel.Style(BODY_3_LIGHT_ON_SURFACE_BLACK, R.string.styles_color_body_onSurface_black, R.string.styles_font_body_3_light))
        addStyle(CLMLabel.Style(BODY_3_LIGHT_ON_SURFACE_DARK, R.string.styles_color_body_onSurface_dark, R.string.styles_font_body_3_light))
        addStyle(CLMLabel.Style(BODY_3_LIGHT_ON_SURFACE_LIGHT, R.string.styles_color_body_onSurface_light, R.string.styles_font_body_3_light))

        // Body size 4 light has none of the extra colors that size 4 medium and size 4 regular
        // have. Keys such as BODY_4_LIGHT_ON_SURFACE_ACCENT are not declared.
        addStyle(CLMLabel.Style(BODY_4_LIGHT_ON_PRIMARY, R.string.styles_color_onPrimary, R.string.styles_font_body_4_light))
        addStyle(CLMLabel.Style(BODY_4_LIGHT_ON_SURFACE_PRIMARY, R.string.styles_color_primary, R.string.styles_font_body_4_light))
        addStyle(CLMLabel.Style(BODY_4_LIGHT_ON_SURFACE_BLACK, R.string.styles_color_body_onSurface_black, R.string.styles_font_body_4_light))
        addStyle(CLMLabel.Style(BODY_4_LIGHT_ON_SURFACE_DARK, R.string.styles_color_body_onSurface_dark, R.string.styles_font_body_4_light))
        addStyle(CLMLabel.Style(BODY_4_LIGHT_ON_SURFACE_LIGHT, R.string.styles_color_body_onSurface_light, R.string.styles_font_body_4_light))

        // This is the last block. Together the calls above make 118 addStyle calls, one for each
        // companion key, with no key passed twice.
        addStyle(CLMLabel.Style(BODY_5_LIGHT_ON_PRIMARY, R.string.styles_color_onPrimary, R.string.styles_font_body_5_light))
        addStyle(CLMLabel.Style(BODY_5_LIGHT_ON_SURFACE_PRIMARY, R.string.styles_color_primary, R.string.styles_font_body_5_light))
        addStyle(CLMLabel.Style(BODY_5_LIGHT_ON_SURFACE_BLACK, R.string.styles_color_body_onSurface_black, R.string.styles_font_body_5_light))
        addStyle(CLMLabel.Style(BODY_5_LIGHT_ON_SURFACE_DARK, R.string.styles_color_body_onSurface_dark, R.string.styles_font_body_5_light))
        addStyle(CLMLabel.Style(BODY_5_LIGHT_ON_SURFACE_LIGHT, R.string.styles_color_body_onSurface_light, R.string.styles_font_body_5_light))



    }

}
