/*
 * Carries the requested image id, sent as the request body of getImage.
 */
package com.talronor.clm.mobileapp.core.presentation.image.data

data class Code(val id: String)
