package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMProgressBar

/**
 * Progress bar styles differ only in the separated (segments) flag; both use the shadow colour for the track and
 * the secondary colour for the bar.
 */
open class CLMProgressBarStyles: CLMStyleContainer<CLMProgressBar.Style>() {
    init {
        addStyle(
            CLMProgressBar.Style(
                key = PRIMARY,
                backgroundColor = R.string.styles_color_shadow,
                progressColor = R.string.styles_color_secondary,
            )
        )
        // Same colours as PRIMARY, drawn as separate segments.
        addStyle(
            CLMProgressBar.Style(
                key = SECONDARY,
                backgroundColor = R.string.styles_color_shadow,
                progressColor = R.string.styles_color_secondary,
                isSeparated = true,
            )
        )
    }

    companion object {
        val PRIMARY = R.string.styles_progressbar_primary
        val SECONDARY = R.string.styles_progressbar_secondary
    }
}
