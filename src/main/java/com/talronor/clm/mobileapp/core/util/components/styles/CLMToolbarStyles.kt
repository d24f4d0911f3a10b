/*
 * Registers two standard toolbar styles at construction, keyed by PRIMARY and SECONDARY. Each
 * pairs a background and content color with a smaller header label and two button styles. The
 * class is open, so a subclass's init can add further styles after these.
 */
package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar

open class CLMToolbarStyles : CLMStyleContainer<CLMToolbar.Style>() {

    companion object {
        val PRIMARY = R.string.styles_toolbar_primary
        val SECONDARY = R.string.styles_toolbar_secondary
    }

    init {
        addStyle(
            CLMToolbar.Style(
                PRIMARY,
                R.string.styles_color_primary,
                R.string.styles_color_onPrimary,
                CLMLabelStyles.HEADER_2_ON_PRIMARY,
                CLMButtonStyles.BUTTON_BORDERLESS_ON_ERROR_SMALL,
                CLMButtonStyles.BUTTON_OUTLINED_ON_PRIMARY_SMALL
            )
        )
        // SECONDARY keeps PRIMARY's outlined button style. Only the colors, the label and the
        // borderless button differ.
        addStyle(
            CLMToolbar.Style(
                SECONDARY,
                R.string.styles_color_surface,
                R.string.styles_color_primary,
                CLMLabelStyles.HEADER_2_ON_SURFACE_PRIMARY,
                CLMButtonStyles.BUTTON_BORDERLESS_SECONDARY,
                CLMButtonStyles.BUTTON_OUTLINED_ON_PRIMARY_SMALL
            )
        )
    }
}
