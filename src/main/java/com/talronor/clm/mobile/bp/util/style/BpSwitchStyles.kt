package com.talronor.clm.mobile.bp.util.style

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import com.talronor.clm.mobileapp.core.util.components.styles.CLMSwitchStyles

/**
 * Registers a style under the base class's PRIMARY_SWITCH name rather than a new one, so it is
 * meant to stand in for the default primary switch.
 */
class BpSwitchStyles : CLMSwitchStyles() {
    init {
        addStyle(
            CLMSwitch.Style(
                styleName = CLMSwitchStyles.PRIMARY_SWITCH,
                textStyle = R.string.styles_font_body_2_regular,
                textColor = R.string.styles_color_body_onSurface_black,
                switchColor = R.string.styles_color_secondary,
                switchTrackColor = R.string.styles_color_background,
                switchActiveTrackColor = R.string.styles_color_secondary_light,
                switchUncheckedColor = R.string.styles_color_body_onSurface_light,
            )
        )
    }
}
