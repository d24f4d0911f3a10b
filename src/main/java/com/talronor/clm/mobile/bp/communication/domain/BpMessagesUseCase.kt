/*
 * Message-board use case that forwards each call to the repository and adds threading, error and
 * connectivity handling where needed. Refresh and mark-as-read apply three transformers in order:
 * the foreground scheduler, then the error handler, then network-state sync handling. List and
 * detail reads return the repository's Observables unchanged, and delete only switches the
 * scheduler. The unread count uses the repository's count for status S and is delivered on the
 * main thread.
 */
package com.talronor.clm.mobile.bp.communication.domain

import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract
import com.talronor.clm.mobile.bp.communication.data.model.BpMessageDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

internal class BpMessagesUseCase(
    private val repository: BpMessageBoardContract.BpMessageBoardRepository,
    private val errorHandler: Architecture.ErrorHandler,
    private val internetNetworkState: ApplicationContract.ApplicationState,
    private val schedulerApplier: Architecture.SchedulerApplier
) : UseCase(schedulerApplier, internetNetworkState), BpMessageBoardContract.BpMessageBoardUseCase {
    /**
     * Passes both status codes, A then S, so the refresh covers acknowledged and sent messages
     * alike.
     */
    override fun updateMessages(): Completable {
        return repository.updateMessages(
            listOf(
                BpMessageDataContract.STATUS_ACKNOWLEDGED,
                BpMessageDataContract.STATUS_SENT
            )
        )
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

    /**
     * No scheduler or error transformer is added here, so the subscriber chooses threads and
     * handles errors.
     */
    override fun getMessages(sort: CLMSortPredicate?): Observable<List<BpMessageDataContract.BpMessage>> {
        return repository.getMessages(sort)
    }

    /**
     * Errors are not routed through errorHandler, so delete failures reach the subscriber
     * directly.
     */
    override fun deleteMessage(messageId: Long): Completable {
        return repository.deleteItem(messageId)
            .compose(schedulerApplier.changeToForeground())
    }

    override fun markAsReadIfNeededAndUpdateMessageDetails(messageId: Long): Completable {
        return repository.markAsReadIfNeededAndUpdateMessageDetails(messageId)
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun getMessageDetails(id: Long): Observable<ClmOptional<BpMessageDataContract.BpMessage>> {
        return repository.getMessageDetails(id)
    }

    /**
     * Only observeOn is set here, so the fetch runs on whatever thread the repository uses, and
     * the count object is reduced to a plain Int.
     */
    override fun getUnreadMessagesCount(): Single<Int> {
        return repository.fetchMessagesCount(BpMessageDataContract.STATUS_SENT)
            .map { it.count }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
