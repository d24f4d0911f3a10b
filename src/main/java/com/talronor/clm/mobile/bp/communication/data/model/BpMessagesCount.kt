/*
 * Wraps the single count parsed from the messages-count endpoint.
 */
package com.talronor.clm.mobile.bp.communication.data.model

open class BpMessagesCount (
    val count: Int
)
