/*
 * Backs the details screen for one message, whose id is fixed at construction. On creation it asks
 * the use case to mark the message read and refresh its details, and it subscribes to the stored
 * details. deleteMessage removes the message and then posts BpMessageDeletedResult, which the
 * presenter turns into backward navigation.
 */
package com.talronor.clm.mobile.bp.communication.presentation.details

import android.app.Application

import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract
import com.talronor.clm.mobile.bp.communication.data.model.BpMessageDataContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.rxkotlin.addTo

class BpMessageDetailsViewModel(
    app: Application,
    private val messageId: Long
) :
    BaseViewModel<BpMessageBoardContract.BpMessageDetailsViewState>(app),
    BpMessageBoardContract.BpMessageDetailsViewModel {

    /**
     * Declared above init so it is set before init calls the use case.
     */
    private val useCase: BpMessageBoardContract.BpMessageBoardUseCase = injector(app).instance()

    init {
        updateMessageDetails()
        getMessageDetails()
    }

    private fun updateMessageDetails() {
        // Errors are not shown here; a failed refresh still leaves getMessageDetails observing
        // whatever is stored.
        useCase.markAsReadIfNeededAndUpdateMessageDetails(messageId)
            .subscribeWith(ViewModelCompletableObserver(this, showError = false))
            .addTo(disposables)
    }

    private fun getMessageDetails() {
        useCase.getMessageDetails(messageId)
            .subscribeWith(ViewModelObserver<ClmOptional<BpMessageDataContract.BpMessage>>(this) {
                // An empty optional is ignored, so the state keeps its last message instead of
                // being cleared.
                it.value?.let { message ->
                    setState(getState().copy(message, false))
                }
            })
            .addTo(disposables)
    }

    override fun getDefaultViewState(): BpMessageBoardContract.BpMessageDetailsViewState =
        BpMessageBoardContract.BpMessageDetailsViewState()

    override fun deleteMessage() {
        useCase.deleteMessage(messageId)
            .subscribeWith(ViewModelCompletableObserver(this) {
                // Runs only on completion, so a failed delete posts no event and the screen stays
                // open.
                postEvent(BpMessageBoardContract.BpMessageDeletedResult())
            })
            .addTo(disposables)
    }

}
