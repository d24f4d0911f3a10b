package com.talronor.clm.mobile.bp.communication

import com.talronor.clm.mobile.bp.communication.data.BpMessagesRestRepository
import com.talronor.clm.mobile.bp.communication.data.model.BpMessageDataContract
import com.talronor.clm.mobile.bp.member.BpServerSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 24 (messages: board, details, acknowledge, delete) against the stand-in server. */
class BpMessagesTest {
    private val api = BpServerSession.retrofit.create(BpMessagesRestRepository::class.java)

    @Test
    fun theWelcomeMessageIsReadAcknowledgedAndDeleted() {
        val token = BpServerSession.signIn("bp-messages@example.com")
        val sent = BpMessageDataContract.STATUS_SENT
        val acknowledged = BpMessageDataContract.STATUS_ACKNOWLEDGED
        val message = api.getMessages(token, "$sent,$acknowledged").blockingGet().first()
        assertEquals(sent, message.status)
        assertEquals(message.subject, api.getMessageDetails(token, message.id).blockingGet().subject)

        api.acknowledgeMessage(token, message.id).blockingAwait()
        assertTrue(api.getMessages(token, sent).blockingGet().none { it.id == message.id })
        assertEquals(acknowledged, api.getMessageDetails(token, message.id).blockingGet().status)

        api.deleteMessage(token, message.id).blockingAwait()
        assertTrue(api.getMessages(token, "$sent,$acknowledged").blockingGet().none { it.id == message.id })
    }
}
