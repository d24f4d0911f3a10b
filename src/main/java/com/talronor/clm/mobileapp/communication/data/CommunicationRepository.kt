package com.talronor.clm.mobileapp.communication.data

import com.talronor.clm.mobileapp.communication.CommunicationContract
import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Messages come from the rest repository and are kept in the local store, where their read and
 * deleted state lives: a deleted message stays stored, marked INACTIVE, and is left off the local
 * list.
 */
class CommunicationRepository(
        private val localRepository: Architecture.LocalRepository,
        private val restRepository: CommunicationRestRepository
) : CommunicationContract.Repository {

    init {
        localRepository.registerType(Message::class.java, com.talronor.clm.mobileapp.communication.data.model.realm.Message::class.java)
    }

    override fun getRemoteMessages(): Single<List<Message>> = restRepository.getMessages()

    override fun observeMessageDetails(id: Long): Flowable<MessageDetails> =
            restRepository.getMessageDetails(id)
                    .doOnSuccess { localRepository.save(it) }
                    .subscribeOn(Schedulers.io())
                    .toFlowable()

    override fun markAsRead(item: Message) {
        item.isRead = CommunicationContract.MESSAGE_READ_YES
        localRepository.save(item)
    }

    override fun deleteItem(item: Message) {
        (item as com.talronor.clm.mobileapp.communication.data.model.realm.Message).status = CommunicationContract.MESSAGE_STATUS_INACTIVE
        localRepository.save(item)
    }

    override fun getLocalMessages(): Observable<List<Message>> =
            localRepository.getObservableList(Message::class.java, CLMFilterPredicate().addCondition("status",
                    CLMFilterPredicate.TypeFilter.NOTEQUAL, listOf(CommunicationContract.MESSAGE_STATUS_INACTIVE)), clmSort = null)

    /**
     * A message already stored keeps its read flag and its deleted (INACTIVE) status, so a refresh
     * from the server does not mark a read message unread again nor bring a deleted one back. The
     * writes run on the io scheduler, since the local store refuses writes on the UI thread.
     */
    override fun updateLocalMessages(messages: List<Message>): Completable =
            Completable.fromAction {
                messages.forEach { message ->
                    val stored: Message? = localRepository.getById(Message::class.java, message.id)
                    if (stored?.isRead == CommunicationContract.MESSAGE_READ_YES) {
                        message.isRead = CommunicationContract.MESSAGE_READ_YES
                    }
                    if (stored?.status == CommunicationContract.MESSAGE_STATUS_INACTIVE) {
                        (message as com.talronor.clm.mobileapp.communication.data.model.realm.Message).status = CommunicationContract.MESSAGE_STATUS_INACTIVE
                    }
                    localRepository.save(message)
                }
            }.subscribeOn(Schedulers.io())
}
