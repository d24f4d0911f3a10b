/*
 * Body for the profile PATCH call. Every field is nullable except attributes, which must be a list
 * but may be empty. Address and permissions use the outgoing Send types.
 */
package com.talronor.clm.mobileapp.member.data.model

data class SendCustomer(
        val address: SendAddress?,
        val firstName: String?,
        val lastName: String?,
        val gender: String?,
        val birthDate: String?,
        val login: String?,
        val mainIdentifier: String?,
        val permissions: SendPermissions?,
        val pointExpirationDisabled : Boolean?,
        val preferredChannel: String?,
        val title: String?,
        val attributes: List<SendAttributes>
)
