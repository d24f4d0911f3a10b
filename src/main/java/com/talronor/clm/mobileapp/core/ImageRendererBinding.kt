/*
 * Captures the ImageRenderer type so Kodein can bind or retrieve it by type.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.github.salomonbrys.kodein.TypeReference

internal class ImageRendererBinding : TypeReference<ImageRenderer>()
