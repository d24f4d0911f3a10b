/*
 * Builds the colour container handed out by the container's no-argument binding. It fetches the
 * Application, takes a copy of the default palette, overwrites or adds the listed keys with colour
 * resources, then stores the result in a new container. Nothing is cached here, so each call
 * repeats all of these lookups.
 */
package com.talronor.clm.mobile.bp

import android.app.Application
import android.content.Context
import androidx.core.content.ContextCompat
import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorContainer
import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorPalette
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

// Default colour palette with the BP specific colours put over it.
internal object BpColorContainerBinding : (NoArgBindingKodein) -> CLMColorContainer {
    /**
     * Called by Kodein with the binding scope; the scope's kodein supplies the Application needed
     * to resolve resources.
     */
    override fun invoke(arg: NoArgBindingKodein): CLMColorContainer {
        val clmColorContainer = CLMColorContainer()
        // Looks up the Application by type with no tag, so an untagged Application binding must be
        // present or the lookup fails.
        val app: Application = arg.kodein.Instance(ApplicationTypeRef(), null)
        // Application is a Context, so the same object serves both the string lookups and the
        // colour lookups.
        val context: Context = app

        // toMutableMap returns a new map, so the default palette itself is left unchanged by the
        // writes below.
        val bpColorPalette = CLMColorPalette.getDefaultColorPalette(context).toMutableMap()

        // Keys are the text of string resources. An entry replaces a default colour only when that
        // text already exists as a key; otherwise it is added as a new key.
        bpColorPalette[app.getString(R.string.styles_color_body_onSurface_light)] =
            ContextCompat.getColor(context, R.color.on_surface_light_color)

        bpColorPalette[app.getString(R.string.styles_color_body_onSurface_dark)] =
            ContextCompat.getColor(context, R.color.on_surface_dark_color)

        bpColorPalette[app.getString(R.string.styles_color_body_onSurface_black)] =
            ContextCompat.getColor(context, R.color.on_surface_black_color)

        bpColorPalette[app.getString(R.string.styles_color_body_onSurface_red)] =
            ContextCompat.getColor(context, R.color.on_surface_red_color)

        // getColor resolves the resource to a packed ARGB int, which is the value type the palette
        // map holds.
        bpColorPalette[app.getString(R.string.styles_color_body_error)] =
            ContextCompat.getColor(context, R.color.error_color)

        bpColorPalette[app.getString(R.string.styles_color_body_onSurface_orange)] =
            ContextCompat.getColor(context, R.color.on_surface_orange_color)

        bpColorPalette[app.getString(R.string.styles_color_body_onSurface_accent)] =
            ContextCompat.getColor(context, R.color.on_surface_accent_color)

        bpColorPalette[app.getString(R.string.styles_color_primary_light)] =
            ContextCompat.getColor(context, R.color.primary_light_color)

        bpColorPalette[app.getString(R.string.styles_color_secondary_light)] =
            ContextCompat.getColor(context, R.color.secondary_light_color)

        bpColorPalette[app.getString(R.string.styles_color_background_variant)] =
            ContextCompat.getColor(context, R.color.bpBackgroundGrey)
        
        bpColorPalette[app.getString(R.string.styles_color_background_variant_light)] =
            ContextCompat.getColor(context, R.color.bpBackgroundLightGrey)

        // The palette is set only after every override is in place, so the container never sees a
        // half-built map.
        clmColorContainer.setColorPalette(bpColorPalette)

        return clmColorContainer
    }

}
