package com.talronor.clm.mobile.bp.util.style

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.styles.CLMButtonStyles
import com.talronor.clm.mobileapp.core.util.components.styles.CLMToolbarStyles

/**
 * Toolbar styles; both reuse BpLabelStyles.TOOLBAR for the title and base button styles for the ok
 * and cancel actions.
 */
class BpToolbarStyles : CLMToolbarStyles() {
    companion object {
        val PRIMARY = R.string.styles_toolbar_primary
        val TRANSPARENT = R.string.styles_toolbar_transparent
    }

    init {
        // Only PRIMARY sets a background drawable; TRANSPARENT relies on a transparent background
        // colour alone.
        addStyle(
            CLMToolbar.Style(
                styleName = PRIMARY,
                backgroundColor = R.string.styles_color_primary,
                textColor = R.string.styles_color_onPrimary,
                titleTextStyle = BpLabelStyles.TOOLBAR,
                okText = CLMButtonStyles.BUTTON_BORDERLESS_ON_ERROR_SMALL,
                cancelText = CLMButtonStyles.BUTTON_OUTLINED_ON_PRIMARY_SMALL,
                backgroundResDrawable = R.drawable.background_toolbar
            )
        )
        addStyle(
            CLMToolbar.Style(
                styleName = TRANSPARENT,
                backgroundColor = R.string.styles_color_transparent,
                textColor = R.string.styles_color_onPrimary,
                titleTextStyle = BpLabelStyles.TOOLBAR,
                okText = CLMButtonStyles.BUTTON_BORDERLESS_ON_ERROR_SMALL,
                cancelText = CLMButtonStyles.BUTTON_OUTLINED_ON_PRIMARY_SMALL
            )
        )
    }
}
