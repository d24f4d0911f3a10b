/*
 * Address subset sent inside SendCustomer. All five strings are required and non-null.
 */
package com.talronor.clm.mobileapp.member.data.model

data class SendAddress(
        val email: String,
        val street: String,
        val postalCode: String,
        val city: String,
        val phone: String
)
