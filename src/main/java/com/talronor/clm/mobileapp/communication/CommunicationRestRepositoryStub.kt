/*
 * Returns fixed communication data: every repository call emits at once an empty message list or a
 * default details object, with no network access.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.data.CommunicationRestRepository
import com.talronor.clm.mobileapp.communication.data.MessageDetails
import com.talronor.clm.mobileapp.communication.data.model.Message
import io.reactivex.Single

class CommunicationRestRepositoryStub : CommunicationRestRepository {
    override fun getMessages(): Single<List<Message>> = Single.just(emptyList())

    /**
     * The id is ignored, so every id gets the same default details.
     */
    override fun getMessageDetails(id: Long): Single<MessageDetails> = Single.just(MessageDetails())
}
