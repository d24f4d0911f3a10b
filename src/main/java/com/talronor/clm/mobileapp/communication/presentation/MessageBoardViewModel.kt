/*
 * Keeps the message board state. On creation it subscribes once to the use case's message stream
 * and turns each emitted list into a whole new view state. Marking a message read and deleting it
 * are fire-and-forget calls on the io scheduler with no success handler, so their effect reaches
 * the board only when that stream emits again. Every subscription is added to disposables, which
 * ties it to the view model. Errors in any call are only logged, so the last board stays shown.
 */
package com.talronor.clm.mobileapp.communication.presentation

import android.app.Application
import com.talronor.clm.mobileapp.communication.CommunicationContract
import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Holds the message board; the stored messages are observed, so marking one read or deleting it
 * comes back as a new board.
 */
class MessageBoardViewModel(app: Application) :
        BaseViewModel<CommunicationContract.MessageBoardViewState>(app),
        CommunicationContract.MessageBoardViewModel {

    private val useCase: CommunicationContract.UseCase = injector(app).instance()

    init {
        // Each emission replaces the state outright, so an empty list gives an empty board.
        useCase.getMessages()
                .subscribeBy(
                        onNext = { setState(CommunicationContract.MessageBoardViewState(it)) },
                        onError = { ClmLogger.log("Message board error: $it") }
                )
                .addTo(disposables)
    }

    override fun getDefaultViewState() = CommunicationContract.MessageBoardViewState()

    override fun markAsRead(item: Message) {
        // Nothing happens here on success; the board changes when the observed list emits the
        // updated message.
        useCase.markAsRead(item)
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = { ClmLogger.log("Mark as read error: $it") })
                .addTo(disposables)
    }

    override fun deleteItem(item: Message) {
        // Runs off the main thread like markAsRead. If it fails, the message stays on the board.
        useCase.deleteMessage(item)
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = { ClmLogger.log("Delete message error: $it") })
                .addTo(disposables)
    }
}
