package com.talronor.clm.mobileapp.communication.data

import java.io.Serializable

/**
 * The id of a message, passed as the navigation argument of the message details screen.
 */
data class MessageCode(val id: Long) : Serializable
