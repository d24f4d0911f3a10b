/*
 * Builds the table of named text styles for the app: it reads font size dimensions from resources,
 * converts them to integer density-independent sizes stored in this object's mutable fields, and
 * pairs each size with a Roboto face name under a style key taken from a string resource. Callers
 * read the returned map. The size fields are shared state that getBaseFonts overwrites on every
 * call, so code that reads them before the first call sees the declared defaults.
 */
package com.talronor.clm.mobile.bp.component.fonts

import android.content.Context
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.util.components.resources.CLMFont

object BpBaseFonts {
    /**
     * Face names passed to CLMFont; each style entry picks one of these by weight.
     */
    const val robotoBlack = "roboto_black"
    const val robotoBold = "roboto_bold"
    const val robotoLight = "roboto_light"
    const val robotoMedium = "roboto_medium"
    const val robotoRegular = "roboto_regular"

    /**
     * Sizes in density-independent units; the initial values hold until getBaseFonts replaces them
     * from resources, and because they are var, any caller can also change them between calls.
     */
    var font_very_large = 24
    /**
     * getBaseFonts never reads font_toolbar from resources, so the toolbar style uses whatever
     * value this field holds at call time, which is 20 unless it has been reassigned.
     */
    var font_toolbar = 20
    var font_large = 18
    var font_medium = 16
    var font_normal = 14
    var font_small = 12
    var font_micro = 10

    /**
     * Needs a Context whose resources define every dimen and string id used here; a missing id
     * makes the resource lookup throw. Each call returns a new HashMap, so a map a caller keeps is
     * not changed by later calls, though the map itself is mutable.
     */
    fun getBaseFonts(context: Context): Map<String, CLMFont> {
        // The map below reads these fields, so they are updated first; the map captures the Int
        // values at this moment, and later changes to the fields do not alter it.
        font_very_large = dimenToDp(context.resources.getDimension(R.dimen.font_very_large), context)
        font_large = dimenToDp(context.resources.getDimension(R.dimen.font_large), context)
        font_medium = dimenToDp(context.resources.getDimension(R.dimen.font_medium), context)
        font_normal = dimenToDp(context.resources.getDimension(R.dimen.font_normal), context)
        font_small = dimenToDp(context.resources.getDimension(R.dimen.font_small), context)
        font_micro = dimenToDp(context.resources.getDimension(R.dimen.font_micro), context)

        // Keys are the resolved text of string resources, the last five from the core module's R;
        // if two resolve to the same text, hashMapOf keeps the later pair. Several styles are
        // identical, e.g. header_1 and body_1 both map to Roboto bold at font_large.
        return hashMapOf(
            Pair(
                context.getString(R.string.styles_font_toolbar),
                CLMFont(robotoMedium, font_toolbar)
            ),
            Pair(
                context.getString(R.string.styles_font_header_custom),
                CLMFont(robotoMedium, font_very_large)
            ),
            Pair(
                context.getString(R.string.styles_font_header_custom_bold),
                CLMFont(robotoBold, font_very_large)
            ),
            Pair(
                context.getString(R.string.styles_font_header_1),
                CLMFont(robotoBold, font_large)
            ),
            Pair(
                context.getString(R.string.styles_font_header_2),
                CLMFont(robotoBold, font_medium)
            ),
            Pair(
                context.getString(R.string.styles_font_header_3),
                CLMFont(robotoBold, font_normal)
            ),
            Pair(
                context.getString(R.string.styles_font_header_4),
                CLMFont(robotoBold, font_small)
            ),
            Pair(
                context.getString(R.string.styles_font_header_5),
                CLMFont(robotoBold, font_micro)
            ),
            Pair(
                context.getString(R.string.styles_font_body_1),
                CLMFont(robotoBold, font_large)
            ),
            Pair(
                context.getString(R.string.styles_font_body_2),
                CLMFont(robotoBold, font_medium)
            ),
            Pair(
                context.getString(R.string.styles_font_body_1_medium),
                CLMFont(robotoMedium, font_large)
            ),
            Pair(
                context.getString(R.string.styles_font_body_2_medium),
                CLMFont(robotoMedium, font_medium)
            ),
            Pair(
                context.getString(R.string.styles_font_body_3_medium),
                CLMFont(robotoMedium, font_normal)
            ),
            Pair(
                context.getString(R.string.styles_font_body_4_medium),
                CLMFont(robotoMedium, font_small)
            ),
            Pair(
                context.getString(R.string.styles_font_body_5_medium),
                CLMFont(robotoMedium, font_micro)
            ),
            Pair(
                context.getString(R.string.styles_font_body_1_regular),
                CLMFont(robotoRegular, font_large)
            ),
            Pair(
                context.getString(R.string.styles_font_body_2_regular),
                CLMFont(robotoRegular, font_medium)
            ),
            Pair(
                context.getString(R.string.styles_font_body_3_regular),
                CLMFont(robotoRegular, font_normal)
            ),
            Pair(
                context.getString(R.string.styles_font_body_4_regular),
                CLMFont(robotoRegular, font_small)
            ),
            Pair(
                context.getString(R.string.styles_font_body_5_regular),
                CLMFont(robotoRegular, font_micro)
            ),
            Pair(
                context.getString(R.string.styles_font_body_1_light),
                CLMFont(robotoLight, font_large)
            ),
            Pair(
                context.getString(R.string.styles_font_body_2_light),
                CLMFont(robotoLight, font_medium)
            ),
            Pair(
                context.getString(R.string.styles_font_body_3_light),
                CLMFont(robotoLight, font_normal)
            ),
            Pair(
                context.getString(R.string.styles_font_body_4_light),
                CLMFont(robotoLight, font_small)
            ),
            Pair(
                context.getString(R.string.styles_font_body_5_light),
                CLMFont(robotoLight, font_micro)
            ),
            Pair(
                context.getString(R.string.styles_font_body_large),
                CLMFont(robotoMedium, font_very_large)
            ),
            Pair(
                context.getString(R.string.styles_font_button_text),
                CLMFont(robotoMedium, font_medium)
            ),
            Pair(
                context.getString(com.talronor.clm.mobileapp.core.R.string.styles_font_button_text_small),
                CLMFont(robotoMedium, font_normal)
            ),
            Pair(
                context.getString(com.talronor.clm.mobileapp.core.R.string.styles_font_input_text),
                CLMFont(robotoRegular, font_medium)
            ),
            Pair(
                context.getString(com.talronor.clm.mobileapp.core.R.string.styles_font_text_field_label),
                CLMFont(robotoMedium, font_normal)
            ),
            Pair(
                context.getString(com.talronor.clm.mobileapp.core.R.string.styles_font_tab_bar_text),
                CLMFont(robotoBold, font_micro)
            )
        )
    }

    /**
     * getDimension returns pixels, so dividing by display density gives density-independent units;
     * toInt truncates toward zero, e.g. 33px at density 2.0 gives 16.5 and then 16, while 42px at
     * density 2.625 gives exactly 16.
     */
    private fun dimenToDp(size: Float, context: Context) =
        (size / context.resources.displayMetrics.density).toInt()
}
