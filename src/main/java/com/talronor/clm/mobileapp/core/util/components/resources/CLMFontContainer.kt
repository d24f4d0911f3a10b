package com.talronor.clm.mobileapp.core.util.components.resources

import com.talronor.clm.mobileapp.core.util.ClmLogger

class CLMFontContainer {

    private var fontContainer: Map<String, CLMFont> = mutableMapOf()

    fun setFontsContainer(fonts: Map<String, CLMFont>) {
        // The first font map is always accepted. After that, a map with any key not already
        // present, or missing any present key, is rejected and logged.
        if(fontContainer.isNotEmpty() && !checkFontContainerValid(fonts)) {
            ClmLogger.log("ERROR setting font container: the container has invalid format (either incomplete or wrong key names)")
            return
        }
        // Unlike colors, an accepted map replaces the whole container.
        fontContainer = fonts
    }

    /**
     * Throws NullPointerException when the key is absent.
     */
    fun getFont(key: String): CLMFont = fontContainer[key]!!

    /**
     * The method verifies if font container is valid by comparing it with base font container
     *
     * @return boolean value telling if the font container has proper format and can be used
     */
    private fun checkFontContainerValid(newFonts: Map<String, CLMFont>): Boolean {
        newFonts.keys.forEach {
            if(fontContainer[it] == null) return false
        }
        return newFonts.keys.containsAll(fontContainer.keys)
    }
}
