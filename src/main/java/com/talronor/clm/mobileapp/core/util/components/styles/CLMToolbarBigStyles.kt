/*
 * Adds two large-toolbar styles to the inherited container at construction, in order. Each is
 * keyed by a string resource id. Each combines a background color, a content color, a header label
 * style and two button styles taken from the label and button style constants.
 */
package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbarBig

class CLMToolbarBigStyles : CLMStyleContainer<CLMToolbarBig.Style>() {

    companion object {
        /**
         * Both keys reuse the same string resource ids as CLMToolbarStyles.SECONDARY and PRIMARY,
         * so light and dark match across the two containers.
         */
        val LIGHT_BACKGROUND = R.string.styles_toolbar_secondary
        val DARK_BACKGROUND = R.string.styles_toolbar_primary
    }

    init {
        addStyle(
            CLMToolbarBig.Style(
                LIGHT_BACKGROUND,
                R.string.styles_color_surface,
                R.string.styles_color_primary,
                CLMLabelStyles.HEADER_1_ON_SURFACE_PRIMARY,
                CLMButtonStyles.BUTTON_BORDERLESS_SECONDARY,
                CLMButtonStyles.BUTTON_OUTLINED_SECONDARY_SMALL
            )
        )
        // The dark variant uses primary for the background and onPrimary for content, the reverse
        // of the light one.
        addStyle(
            CLMToolbarBig.Style(
                DARK_BACKGROUND,
                R.string.styles_color_primary,
                R.string.styles_color_onPrimary,
                CLMLabelStyles.HEADER_1_ON_PRIMARY,
                CLMButtonStyles.BUTTON_BORDERLESS_ON_ERROR,
                CLMButtonStyles.BUTTON_OUTLINED_ON_PRIMARY_SMALL
            )
        )
    }
}
