/*
 * Registers one range-seekbar style, keyed RANGESEEKBAR_SECONDARY. Its active track, label and
 * text all use the secondary colour, and its inactive track uses the surface colour.
 */
package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMRangeSeekbar

open class CLMRangeSeekbarStyle: CLMStyleContainer<CLMRangeSeekbar.Style>() {
    init {
        addStyle(
            CLMRangeSeekbar.Style(
                key = RANGESEEKBAR_SECONDARY,
                activeColor = R.string.styles_color_secondary,
                activeColorLabel = R.string.styles_color_secondary,
                inactiveColor = R.string.styles_color_surface,
                textColor = R.string.styles_color_secondary
            )
        )
    }

    companion object {
        val RANGESEEKBAR_SECONDARY = R.string.styles_rangeseekbar_secondary
    }
}
