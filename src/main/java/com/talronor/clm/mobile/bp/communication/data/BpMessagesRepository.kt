/*
 * Keeps a local store of board messages in step with a remote service and serves every read from
 * that local store. Each remote operation first gets a token from the token repository and passes
 * it to the REST repository. Fetched messages get a millisecond send date, take any locally stored
 * body, and are saved on the executor's scheduler. The read methods only observe the local store,
 * so they reflect remote data once an update has finished. Deleting and marking as read both chain
 * into a refresh, and local-repository calls are also exposed through this class by delegation.
 */
package com.talronor.clm.mobile.bp.communication.data

import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract
import com.talronor.clm.mobile.bp.communication.data.model.BpMessageDataContract
import com.talronor.clm.mobile.bp.communication.data.model.BpMessagesCount
import com.talronor.clm.mobile.bp.communication.data.model.realm.BpMessage
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime

open class BpMessagesRepository(protected val tokenRepository: Architecture.TokenRepository,
                           private val localRepository: Architecture.LocalRepository,
                           private val remoteRepository: BpMessagesRestRepository,
                           private val threadExecutor: ThreadExecutor) : BpMessageBoardContract.BpMessageBoardRepository,
        Architecture.LocalRepository by localRepository {



    init {
        // Maps the contract interface to the stored BpMessage class, so later calls that pass the
        // interface class resolve to that storage; this runs before any other method can be
        // called.
        localRepository.registerType(BpMessageDataContract.BpMessage::class.java, BpMessage::class.java)
    }

    /**
     * Only queries the remote count and stores nothing: the token lookup is subscribed on the main
     * thread and the remote call on io.
     */
    override fun fetchMessagesCount(status: String): Single<BpMessagesCount> {
        return tokenRepository.getToken()
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    remoteRepository.getMessagesCount(it.token, status)
                            .subscribeOn(Schedulers.io())
                }
    }

    override fun updateMessages(statuses: List<String>): Completable {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMap {
                    // Statuses are sent as one comma-joined value, e.g.
                    // listOf(STATUS_ACKNOWLEDGED, STATUS_SENT) becomes "<acknowledged>,<sent>";
                    // the resulting list is flattened and regathered so each later step sees the
                    // whole list.
                    remoteRepository.getMessages(it.token, statuses.joinTo(StringBuilder(), ",").toString())
                            .observeOn(AndroidSchedulers.mainThread())
                            .toObservable()
                            .flatMapIterable { messageList: List<BpMessage> -> messageList }
                            .toList()
                            .observeOn(Schedulers.io())
                            .map {finishMessagesList ->
                                return@map finishMessagesList.apply {
                                    // Stores sendDate, as parsed by Joda DateTime, as epoch
                                    // milliseconds; an unparsable sendDate throws here and fails
                                    // the Completable.
                                    forEach { message ->
                                        message.sendDateLong = DateTime(message.sendDate).millis
                                    }
                                }}
                            .observeOn(AndroidSchedulers.mainThread())
                            .map {
                                // keep message bodies already stored locally
                                return@map it.apply {
                                    // Runs on the main thread. An incoming message with a stored
                                    // copy of the same id takes that copy's body in place of the
                                    // one the server sent, while messages with no stored copy keep
                                    // the server's body.
                                    forEach {message->
                                        localRepository.getById(BpMessageDataContract.BpMessage::class.java, message.id)?.let {localMessage->
                                            message.messageBody = localMessage.messageBody
                                        }
                                    }
                                }
                            }
                            .observeOn(Schedulers.from(threadExecutor))
                            .map {messageList->
                                localRepository.deleteNotExistingIn<BpMessageDataContract.BpMessage, Any>(
                                        messageList,
                                        BpMessageDataContract.BpMessage::class.java,
                                        "id",
                                        Architecture.IdFieldType.LONG
                                )
                                // deleteNotExistingIn has already removed stored messages whose
                                // long "id" is absent from messageList; saving only after that on
                                // the executor scheduler leaves the store matching the fetched
                                // list.
                                localRepository.save(messageList)
                            }


                }
                .toCompletable()
    }

    /**
     * A null sort is passed through unchanged.
     */
    override fun getMessages(sort: CLMSortPredicate?): Observable<List<BpMessageDataContract.BpMessage>> {
        return localRepository.getObservableList(BpMessageDataContract.BpMessage::class.java, clmSort = sort)
    }

    override fun updateMessageDetails(id: Long): Completable {
        return tokenRepository.getToken()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap {
                    // Fetches a single message, stamps sendDateLong just as updateMessages does,
                    // and saves it on the executor scheduler.
                    remoteRepository.getMessageDetails(it.token, id)
                            .map {
                                return@map it.apply {
                                    sendDateLong = DateTime(sendDate).millis
                                }
                            }
                            .observeOn(Schedulers.from(threadExecutor))
                            .map {
                                localRepository.save(it)
                            }

                }
                .toCompletable()
    }

    override fun getMessageDetails(messageId: Long): Observable<ClmOptional<BpMessageDataContract.BpMessage>> {
        return localRepository.getObservable(BpMessageDataContract.BpMessage::class.java, "id", messageId)
    }

    /**
     * The list is refreshed for acknowledged and sent statuses only after the remote delete
     * succeeds, and any error in the token or delete step ends the chain before that refresh.
     */
    override fun deleteItem(messageId: Long): Completable {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable {
                    remoteRepository.deleteMessage(it.token, messageId)
                }
                .andThen(updateMessages(listOf(BpMessageDataContract.STATUS_ACKNOWLEDGED,BpMessageDataContract.STATUS_SENT)))
    }

    override fun markAsReadIfNeededAndUpdateMessageDetails(messageId: Long): Completable {
        return Single.fromCallable {
            localRepository.getCopyByField(BpMessageDataContract.BpMessage::class.java, messageId, "id")
        }
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable {
                    // Acknowledges the message remotely only when its stored status is not yet
                    // acknowledged; details are refreshed in both cases.
                    if (it.status != BpMessageDataContract.STATUS_ACKNOWLEDGED) markAsRead(it) else Completable.complete()
                }
                .andThen(updateMessageDetails(messageId))
    }

    /**
     * onErrorComplete swallows any token or acknowledge failure, so the caller still goes on to
     * updateMessageDetails.
     */
    private fun markAsRead(item: BpMessageDataContract.BpMessage): Completable {
        return tokenRepository.getToken()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMapCompletable {
                    remoteRepository.acknowledgeMessage(it.token, item.id)
                }
                .onErrorComplete()
    }
}
