/*
 * Wraps a single avatar link string as its own Glide model type.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

data class AvatarLink(val link: String)
