/*
 * Builds the default color palette. Each style key comes from a string resource and maps to an int
 * color value that ContextCompat.getColor reads from a color resource. The returned map has the
 * shape CLMColorContainer.setColorPalette takes. An empty container accepts its first palette
 * whatever the keys, but later palettes are rejected if they contain any key not already stored.
 * So whichever key set fills an empty container first decides which keys later updates may use. A
 * key left out of the stored palette makes CLMColorContainer.getColor, and so
 * CLMResourcesResolver.resolveColor, fail with a NullPointerException for that key.
 */
package com.talronor.clm.mobileapp.core.util.components.resources

import android.content.Context
import androidx.core.content.ContextCompat
import com.talronor.clm.mobileapp.core.R

/**
 * Holds no state. Every call rereads all strings and colors from the given context, so the result
 * follows that context's resources.
 */
object CLMColorPalette {
    /**
     * Prepares base color palette.
     * @param context Context is needed to retrieve string resources (key string) and colors (color values).
     *
     * @return color palette in form of Map<String, Int> (key, color value)
     */
    fun getDefaultColorPalette(context: Context): Map<String, Int> {
        // Builds a new HashMap on each call. If two of these string resources held the same text,
        // the later pair would silently replace the earlier one and the palette would lose a key.
        return hashMapOf(
            context.getString(R.string.styles_color_primary) to ContextCompat.getColor(context, R.color.primary_color),
            context.getString(R.string.styles_color_primary_variant) to ContextCompat.getColor(context, R.color.primary_variant_color),
            context.getString(R.string.styles_color_secondary) to ContextCompat.getColor(context, R.color.secondary_color),
            context.getString(R.string.styles_color_secondary_variant) to ContextCompat.getColor(context, R.color.secondary_variant_color),
            context.getString(R.string.styles_color_accent) to ContextCompat.getColor(context, R.color.accent_color),
            context.getString(R.string.styles_color_accent_variant) to ContextCompat.getColor(context, R.color.accent_variant_color),
            context.getString(R.string.styles_color_background) to ContextCompat.getColor(context, R.color.background_color),
            context.getString(R.string.styles_color_surface) to ContextCompat.getColor(context, R.color.surface_color),
            context.getString(R.string.styles_color_error) to ContextCompat.getColor(context, R.color.error_color),
            context.getString(R.string.styles_color_onPrimary) to ContextCompat.getColor(context, R.color.on_primary_color),
            context.getString(R.string.styles_color_onSecondary) to ContextCompat.getColor(context, R.color.on_secondary_color),
            context.getString(R.string.styles_color_onAccent) to ContextCompat.getColor(context, R.color.on_accent_color),
            context.getString(R.string.styles_color_onBackground) to ContextCompat.getColor(context, R.color.on_background_color),
            context.getString(R.string.styles_color_onSurface) to ContextCompat.getColor(context, R.color.on_surface_color),
            context.getString(R.string.styles_color_onSurface_variant) to ContextCompat.getColor(context, R.color.on_surface_variant_color),
            context.getString(R.string.styles_color_onError) to ContextCompat.getColor(context, R.color.on_error_color),
            context.getString(R.string.styles_color_transparent) to ContextCompat.getColor(context, R.color.transparent),
            context.getString(R.string.styles_color_shadow) to ContextCompat.getColor(context, R.color.shadow_color),
            context.getString(R.string.styles_color_thumb) to ContextCompat.getColor(context, R.color.black_38),
            context.getString(R.string.styles_color_facebook) to ContextCompat.getColor(context, R.color.facebook_color),
            context.getString(R.string.styles_color_twitter) to ContextCompat.getColor(context, R.color.twitter_color),
            context.getString(R.string.styles_color_google) to ContextCompat.getColor(context, R.color.google_color)
        )
    }
}
