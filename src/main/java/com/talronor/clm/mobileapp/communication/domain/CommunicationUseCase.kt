/*
 * Moves message data between the remote source and the local store. Fetched messages are written
 * locally first, and callers then read only from the local store. Saving, deleting and marking as
 * read act only through the repository.
 */
package com.talronor.clm.mobileapp.communication.domain

import com.talronor.clm.mobileapp.communication.CommunicationContract
import com.talronor.clm.mobileapp.communication.data.model.Message

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class CommunicationUseCase(private val repository: CommunicationContract.Repository) :
    CommunicationContract.UseCase {
    /**
     * The remote fetch runs on the io scheduler, and the local write runs on the main thread. Only
     * after the write completes does toSingleDefault emit, which starts the local read. A remote
     * or write error ends the stream before any local message is emitted.
     */
    override fun getMessages(): Observable<List<Message>> =
        repository.getRemoteMessages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                repository.updateLocalMessages(it)
            }
            .toSingleDefault(true)
            .flatMapObservable {
                repository.getLocalMessages()
            }


    override fun saveMessage(message: Message): Completable =
        repository.updateLocalMessages(listOf(message))
            .subscribeOn(AndroidSchedulers.mainThread())

    override fun deleteMessage(message: Message): Completable =
        Completable.fromCallable {
            repository.deleteItem(message)
        }

    override fun markAsRead(message: Message): Completable =
        Completable.fromCallable {
            repository.markAsRead(message)
        }
}
