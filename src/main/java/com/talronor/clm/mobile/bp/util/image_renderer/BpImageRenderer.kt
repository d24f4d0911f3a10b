package com.talronor.clm.mobile.bp.util.image_renderer

import android.content.Context
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.ClmImageRenderer

/**
 * The app's image renderer: every call goes to core's Glide renderer started from the given
 * context. buildConfig is kept for the brand's own image rules.
 */
class BpImageRenderer(
    context: Context,
    val buildConfig: BpBuildConfig
) : ImageRenderer by ClmImageRenderer(context)
