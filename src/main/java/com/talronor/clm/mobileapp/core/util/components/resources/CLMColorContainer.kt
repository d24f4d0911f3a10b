package com.talronor.clm.mobileapp.core.util.components.resources

import com.talronor.clm.mobileapp.core.util.ClmLogger

class CLMColorContainer {

    private var colorContainer: MutableMap<String, Int> = mutableMapOf()

    /**
     * The method can set new color palette or update existing one (by providing another color palette)
     * Color palette is expected to have a specific format, otherwise palette will not be set
     *
     * @param palette Mapped collection of colors (key, color value)
     */
    fun setColorPalette(palette: Map<String, Int>) {
        // When the container is empty, any palette is accepted, so the first call fixes the
        // allowed key set. After that, a palette with any unknown key is rejected whole: it is
        // logged and nothing is merged.
        if(colorContainer.isNotEmpty() && !checkPaletteValid(palette)) {
            ClmLogger.log("ERROR setting palette: the palette has invalid format (wrong key names)")
            return
        }
        // Merges the palette. Given keys overwrite their values, and keys not given keep their
        // current ones.
        colorContainer.putAll(palette)
    }

    /**
     * Returns the container's own map, so later palette updates show through it.
     */
    fun getColorPalette(): Map<String, Int> = colorContainer

    /**
     * The method retrieves color from palette and returns its value for the given key.
     * In case if key is not present in a palette it throws NullPointerException
     *
     * @param key Key (string) of color needed to retrieve from a palette
     *
     * @return color value corresponding to a given key
     */
    fun getColor(key: String): Int = colorContainer[key]!!

    /**
     * The method verifies if a palette is valid (all its keys are present in the current palette)
     *
     * @return boolean value telling if a palette has required format
     */
    private fun checkPaletteValid(palette: Map<String, Int>): Boolean {
        // An empty palette passes and changes nothing.
        palette.keys.forEach {
            if(colorContainer[it] == null) return false
        }
        return true
    }
}
