/*
 * Kodein type key for looking up the ImageRenderer instance from the injector.
 */
package com.talronor.clm.mobile.bp.badges.presentation

import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.github.salomonbrys.kodein.TypeReference

internal class ImageRendererTypeReference : TypeReference<ImageRenderer>()
