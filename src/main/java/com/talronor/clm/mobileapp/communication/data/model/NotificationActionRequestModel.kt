/*
 * Pairs a nullable id with a nullable action string as one value.
 */
package com.talronor.clm.mobileapp.communication.data.model

data class NotificationActionRequestModel(
    val id: String?,
    val action: String?
)
