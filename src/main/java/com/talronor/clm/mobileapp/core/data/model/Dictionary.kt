/*
 * Describes a coded entry with an optional image and value; only id and domain are writable.
 */
package com.talronor.clm.mobileapp.core.data.model

interface Dictionary {
    var id: String
    val code: String?
    val imageId: Long?
    var domain: String?
    val value: String?

    companion object {
        // Compile-time field-name strings, usable in annotations and `when` branches.
        const val CODE = "code"
        const val DOMAIN_FIELD_NAME = "domain"
    }
}
