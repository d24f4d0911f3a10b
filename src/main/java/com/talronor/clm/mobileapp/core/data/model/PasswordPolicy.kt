/*
 * Describes a password rule with id, channel, message and status, where only rule is writable.
 */
package com.talronor.clm.mobileapp.core.data.model

interface PasswordPolicy {
    var rule: String?
    val channel: String?
    val id: Long
    val message: String?
    val status: String?

    companion object {
        const val ID_FIELD_NAME = "id"
        const val CHANNEL_FIELD_NAME = "channel"
        // The same active status spelled in English, Portuguese and Spanish.
        const val STATUS_ACTIVE = "Active"
        const val STATUS_ACTIVE_PT = "Ativo"
        const val STATUS_ACTIVE_ES = "Activo"
    }
}
