/*
 * Kodein type token for resolving the ImageRenderer binding from the injector.
 */
package com.talronor.clm.mobile.bp.coupon.presentation.details

import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.github.salomonbrys.kodein.TypeReference

internal class ImageRendererType : TypeReference<ImageRenderer>()
