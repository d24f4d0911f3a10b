/*
 * Data class whose only field defaults to null, so it constructs with no arguments.
 */
package com.talronor.clm.mobileapp.core.data.model

data class EmptyRequestDataClass(
    val emptyString: String? = null
)
