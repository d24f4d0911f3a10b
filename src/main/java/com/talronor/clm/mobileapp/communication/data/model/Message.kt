/*
 * Defines the fields of a stored message. Read state is an Int, and both it and checked can be
 * changed.
 */
package com.talronor.clm.mobileapp.communication.data.model

interface Message {
    val id: Long
    val status: String
    val name: String
    val description: String
    val date: String
    // Accessors are isRead() / setRead(Int)
    var isRead: Int
    val messageType: Int
    var checked: Boolean
}
