/*
 * View model of the message details screen. It is built with the message code from navigation and
 * subscribes at once to the use case's stream for that id. Each emitted details object is copied
 * into the current state. Errors are only logged, so the screen keeps showing the last details it
 * received. The subscription is held in disposables for the life of the view model.
 */
package com.talronor.clm.mobileapp.communication.presentation.details

import android.app.Application
import com.talronor.clm.mobileapp.communication.CommunicationContract
import com.talronor.clm.mobileapp.communication.data.MessageCode
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * Loads the details of the message whose code the screen was opened with.
 */
class MessageDetailsViewModel(app: Application, messageCode: MessageCode) :
        BaseViewModel<CommunicationContract.MessageDetailsViewState>(app),
        CommunicationContract.MessageDetailsViewModel {

    private val useCase: CommunicationContract.MessageDetailsUseCase = injector(app).instance()

    init {
        // copy replaces only messageDetails and keeps every other field of the current state.
        useCase.getMessageDetails(messageCode.id)
                .subscribeBy(
                        onNext = { setState(getState().copy(messageDetails = it)) },
                        onError = { ClmLogger.log("Message details error: $it") }
                )
                .addTo(disposables)
    }

    override fun getDefaultViewState() = CommunicationContract.MessageDetailsViewState()
}
