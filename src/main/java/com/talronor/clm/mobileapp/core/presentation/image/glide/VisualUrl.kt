/*
 * Gives a numeric id its own Glide model type, compared by value.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

data class VisualUrl(val id: Long)
