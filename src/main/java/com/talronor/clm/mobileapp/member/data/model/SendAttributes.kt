/*
 * Holds one custom attribute as a code and value pair for sending. Either part may be null.
 */
package com.talronor.clm.mobileapp.member.data.model

data class SendAttributes(
        val code: String?,
        val value: String?
)
