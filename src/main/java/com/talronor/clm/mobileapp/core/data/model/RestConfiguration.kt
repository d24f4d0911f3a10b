/*
 * Holds one URL string as an immutable value compared by content.
 */
package com.talronor.clm.mobileapp.core.data.model

data class RestConfiguration(
    val url: String
)
