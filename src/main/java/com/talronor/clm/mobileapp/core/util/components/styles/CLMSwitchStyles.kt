/*
 * Registers one switch style in the inherited container at construction. It is keyed by
 * PRIMARY_SWITCH and points at font and color resource ids. The class is open, so a subclass's
 * init can add styles after this one.
 */
package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch

open class CLMSwitchStyles : CLMStyleContainer<CLMSwitch.Style>() {

    companion object {
        /**
         * The key is a string resource id, not the resolved text.
         */
        val PRIMARY_SWITCH = R.string.styles_switch_light
    }

    init {
        addStyle(
            CLMSwitch.Style(
                PRIMARY_SWITCH,
                R.string.styles_font_body_1,
                R.string.styles_color_onSurface_variant,
                R.string.styles_color_secondary,
                R.string.styles_color_thumb,
                R.string.styles_color_secondary_variant,
                R.string.styles_color_shadow
            )
        )
    }
}
