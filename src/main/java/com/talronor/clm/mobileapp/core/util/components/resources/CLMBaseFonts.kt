/*
 * Builds the default font map for CLMFontContainer.setFontsContainer. Each style key comes from a
 * string resource and maps to a CLMFont that pairs a family name with a size. getBaseFonts first
 * overwrites the five shared size fields with dimension resources converted from pixels to whole
 * dp, then builds the map from them. The family names end up in CLMFontCache.get, where the two
 * roboto names become system sans-serif typefaces and the montserrat names are looked up as font
 * resources.
 */
package com.talronor.clm.mobileapp.core.util.components.resources

import android.content.Context
import com.talronor.clm.mobileapp.core.R

object CLMBaseFonts {
    const val robotoRegular = "roboto_regular"
    const val robotoMedium = "roboto_medium"
    const val montserratBold = "montserrat_bold"
    const val montserratSemibold = "montserrat_semibold"
    /**
     * These sizes are public and mutable. Every getBaseFonts call overwrites all five, so a reader
     * sees the hard-coded defaults until the first call and the latest call's values after that.
     */
    var font_large = 22
    var font_medium = 18
    var font_normal = 16
    var font_small = 14
    var font_micro = 12

    /**
     * Prepares base font palette.
     * @param context Context is needed to retrieve string resources (key string) and dimensions (font sizes).
     *
     * @return font palette in form of Map<String, CLMFont> (key, Clm font)
     */
    fun getBaseFonts(context: Context): Map<String, CLMFont> {
        // All five assignments must finish before the map below reads the fields, or the map would
        // pick up stale sizes.
        font_large = dimenToDp(context.resources.getDimension(R.dimen.font_large), context)
        font_medium = dimenToDp(context.resources.getDimension(R.dimen.font_medium), context)
        font_normal = dimenToDp(context.resources.getDimension(R.dimen.font_normal), context)
        font_small = dimenToDp(context.resources.getDimension(R.dimen.font_small), context)
        font_micro = dimenToDp(context.resources.getDimension(R.dimen.font_micro), context)
        return hashMapOf(
            context.getString(R.string.styles_font_header_1) to CLMFont(montserratBold, font_large),
            context.getString(R.string.styles_font_header_2) to CLMFont(montserratBold, font_normal),
            context.getString(R.string.styles_font_header_3) to CLMFont(montserratSemibold, font_small),
            context.getString(R.string.styles_font_header_4) to CLMFont(montserratSemibold, font_micro),
            context.getString(R.string.styles_font_body_1) to CLMFont(robotoMedium, font_medium),
            context.getString(R.string.styles_font_body_2) to CLMFont(robotoMedium, font_small),
            context.getString(R.string.styles_font_button_text) to CLMFont(montserratBold, font_medium),
            context.getString(R.string.styles_font_button_text_small) to CLMFont(montserratBold, font_small),
            context.getString(R.string.styles_font_input_text) to CLMFont(robotoMedium, font_normal),
            context.getString(R.string.styles_font_text_field_label) to CLMFont(robotoRegular, font_micro),
            context.getString(R.string.styles_font_text_field_small_label) to CLMFont(robotoRegular, font_small),
            context.getString(R.string.styles_font_tab_bar_text) to CLMFont(montserratSemibold, font_micro)
        )
    }

    /**
     * Divides pixels by density and truncates toward zero. For example, 66px at density 3.0 gives
     * 22, and 49.5px at density 3.0 gives 16, not 17.
     */
    private fun dimenToDp(size: Float, context: Context): Int {
        return (size / context.resources.displayMetrics.density).toInt()
    }
}
