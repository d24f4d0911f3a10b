package com.talronor.clm.mobileapp.communication.data

import com.talronor.clm.mobileapp.communication.data.model.Message
import io.reactivex.Single

/**
 * Server side of the message board: the list of messages and the details of one message.
 */
interface CommunicationRestRepository {
    fun getMessages(): Single<List<Message>>
    /**
     * The details of the message with this id, as the single value emitted.
     */
    fun getMessageDetails(id: Long): Single<MessageDetails>
}
