/*
 * Registers a single switch style under CLMSwitchStyles.PRIMARY_SWITCH, a key taken from the base
 * class because this class declares no keys of its own.
 */
package com.talronor.clm.mobile.bp.util.style

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import com.talronor.clm.mobileapp.core.util.components.styles.CLMSwitchStyles

class BpSwitchStyles : CLMSwitchStyles() {
    init {
        // Thumb and track colours are set per state. Checked uses secondary for the thumb and
        // secondary-light for the track, while unchecked uses the light body colour and the
        // background colour.
        addStyle(
            CLMSwitch.Style(
                key = CLMSwitchStyles.PRIMARY_SWITCH,
                font = R.string.styles_font_body_2_regular,
                fontColor = R.string.styles_color_body_onSurface_black,
                checkedThumbColor = R.string.styles_color_secondary,
                uncheckedTrackColor = R.string.styles_color_background,
                checkedTrackColor = R.string.styles_color_secondary_light,
                uncheckedThumbColor = R.string.styles_color_body_onSurface_light,
            )
        )
    }
}
