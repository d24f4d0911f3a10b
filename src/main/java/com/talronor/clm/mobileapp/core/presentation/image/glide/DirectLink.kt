/*
 * Image model: a link plus extra headers, with config defaulting to WITH_AUTH_HEADERS so auth is
 * added unless a caller opts out.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer

data class DirectLink(
    val link: String,
    val headers: Map<String, String> = emptyMap(),
    val config: ImageRenderer.Config = ImageRenderer.Config.WITH_AUTH_HEADERS
)
