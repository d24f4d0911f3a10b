package com.talronor.clm.mobileapp.member.presentation

import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.github.salomonbrys.kodein.TypeReference

/**
 * Source: MyAccountScreen.kt
 **/
class ImageRendererReference : TypeReference<ImageRenderer>()
