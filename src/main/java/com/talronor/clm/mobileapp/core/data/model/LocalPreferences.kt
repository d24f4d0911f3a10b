/*
 * Exposes a read-only pair of non-null code and value strings.
 */
package com.talronor.clm.mobileapp.core.data.model

interface LocalPreferences {
    val code: String
    val value: String
}
