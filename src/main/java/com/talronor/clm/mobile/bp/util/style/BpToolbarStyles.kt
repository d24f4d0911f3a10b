/*
 * Registers two toolbar styles, primary and transparent, keyed by string resource IDs. Each style
 * refers to keys defined elsewhere: the title font comes from BpLabelStyles.TOOLBAR and the two
 * button styles from CLMButtonStyles. Renaming any of those keys affects both toolbars.
 */
package com.talronor.clm.mobile.bp.util.style

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.styles.CLMButtonStyles
import com.talronor.clm.mobileapp.core.util.components.styles.CLMToolbarStyles

class BpToolbarStyles : CLMToolbarStyles() {
    companion object {
        val PRIMARY = R.string.styles_toolbar_primary
        val TRANSPARENT = R.string.styles_toolbar_transparent
    }

    init {
        addStyle(
            CLMToolbar.Style(
                key = PRIMARY,
                backgroundStyle = R.string.styles_color_primary,
                iconsStyle = R.string.styles_color_onPrimary,
                titleFontStyle = BpLabelStyles.TOOLBAR,
                tvFontStyle = CLMButtonStyles.BUTTON_BORDERLESS_ON_ERROR_SMALL,
                buttonStyle = CLMButtonStyles.BUTTON_OUTLINED_ON_PRIMARY_SMALL,
                backgroundResource = R.drawable.background_toolbar
            )
        )
        // Same as PRIMARY except for a transparent background colour and no backgroundResource, so
        // it takes whatever default CLMToolbar.Style declares for that parameter.
        addStyle(
            CLMToolbar.Style(
                key = TRANSPARENT,
                backgroundStyle = R.string.styles_color_transparent,
                iconsStyle = R.string.styles_color_onPrimary,
                titleFontStyle = BpLabelStyles.TOOLBAR,
                tvFontStyle = CLMButtonStyles.BUTTON_BORDERLESS_ON_ERROR_SMALL,
                buttonStyle = CLMButtonStyles.BUTTON_OUTLINED_ON_PRIMARY_SMALL
            )
        )
    }
}
