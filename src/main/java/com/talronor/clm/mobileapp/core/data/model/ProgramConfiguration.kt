/*
 * Immutable pair of program code and URI country code, compared by value.
 */
package com.talronor.clm.mobileapp.core.data.model

data class ProgramConfiguration(
    val programCode: String,
    val uriCountryCode: String
)
