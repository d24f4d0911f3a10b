/*
 * Backs the message board list screen. On creation it either starts a refresh and a subscription
 * through the injected use case, or only flags a guest. The subscription copies each emitted
 * message list into the view state. markAsRead and deleteItem just forward a message id to the use
 * case and never write state themselves. Every subscription is added to disposables from
 * BaseViewModel.
 */
package com.talronor.clm.mobile.bp.communication.presentation

import android.app.Application

import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract
import com.talronor.clm.mobile.bp.communication.data.model.BpMessageDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.rxkotlin.addTo

class BpMessageBoardViewModel(val app: Application) :
    BaseViewModel<BpMessageBoardContract.BpMessageBoardViewState>(app),
    BpMessageBoardContract.BpMessageBoardViewModel {

    /**
     * Both properties are declared above the init block, so they are already set when init reads
     * tokenRepository and calls the use case.
     */
    private val useCase: BpMessageBoardContract.BpMessageBoardUseCase = injector(app).instance()
    private val tokenRepository: Architecture.TokenRepository = injector(this.app).instance()

    /**
     * Messages are only refreshed and observed for a logged-in user; otherwise the state just
     * flags isGuest and the list is never loaded.
     */
    init {
        if (tokenRepository.isLoggedIn) {
            updateMessages()
            getMessages()
        } else {
            setState(getState().copy(isGuest = true))
        }
    }

    override fun getDefaultViewState(): BpMessageBoardContract.BpMessageBoardViewState =
        BpMessageBoardContract.BpMessageBoardViewState()

    private fun updateMessages() {
        // Passes showError = false, so a failed refresh goes to an observer configured not to show
        // errors, unlike deleteItem.
        useCase.updateMessages()
            .subscribeWith(ViewModelCompletableObserver(this, showError = false))
            .addTo(disposables)
    }

    private fun getMessages() {
        useCase.getMessages()
            .subscribeWith(ViewModelObserver<List<BpMessageDataContract.BpMessage>>(this) {
                // Each emission replaces messagesList whole, while copy keeps the other fields
                // such as isGuest.
                setState(getState().copy(messagesList = it))
            })
            .addTo(disposables)
    }

    override fun markAsRead(messageId: Long) {
        // Reuses the use case call the details view model makes on open, again with showError =
        // false.
        useCase.markAsReadIfNeededAndUpdateMessageDetails(messageId)
            .subscribeWith(ViewModelCompletableObserver(this, showError = false))
            .addTo(disposables)
    }

    override fun deleteItem(messageId: Long) {
        // The observer keeps its default error handling, so a failed delete is handled differently
        // from the two silent calls above.
        useCase.deleteMessage(messageId)
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)
    }

}
