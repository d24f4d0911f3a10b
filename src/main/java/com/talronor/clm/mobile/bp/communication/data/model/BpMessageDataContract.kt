/*
 * Holds status codes and field-name constants, plus the property set that every message model must
 * expose to the other layers.
 */
package com.talronor.clm.mobile.bp.communication.data.model

interface BpMessageDataContract {
    companion object {
        /**
         * The use case counts S as unread and refreshes with both A and S.
         */
        val STATUS_SENT = "S"
        val STATUS_ACKNOWLEDGED = "A"

        /**
         * These strings equal the property names of BpMessage below, so renaming a property means
         * updating them too.
         */
        val FIELD_ID = "id"
        val FIELD_SEND_DATE = "sendDate"
        val FIELD_SUBJECT = "subject"
    }


    interface BpMessage{
        val id: Long
        var status: String
        var subject: String
        var messageBody: String
        var sendDate: String
        var sendDateLong: Long
        var messageType: Int
        var channel: String

    }
}
