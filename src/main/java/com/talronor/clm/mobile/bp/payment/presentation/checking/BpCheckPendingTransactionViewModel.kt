/*
 * Holds the view state for the pending-transaction check and fills it from the payment use case. A
 * search starts once on construction and again whenever the presenter asks after a retry. On
 * success the returned mobileTransactionId is stored and isError is cleared. Connectivity failures
 * set isError for the screen to show, while every other error is logged and posted as an
 * ErrorResult event.
 */
package com.talronor.clm.mobile.bp.payment.presentation.checking

import android.app.Application

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.addTo

import java.net.ConnectException
import java.net.UnknownHostException

class BpCheckPendingTransactionViewModel(app: Application) : BaseViewModel<BpPaymentContract.BpCheckPendingTransactionViewState>(app), BpPaymentContract.BpCheckPendingTransactionViewModel {

    override fun getDefaultViewState() = BpPaymentContract.BpCheckPendingTransactionViewState()

    /**
     * This is resolved from the application's Kodein injector. Because it is declared above the
     * init block, it is already set when the first search runs.
     */
    private val paymentUseCase: BpPaymentContract.BpPaymentUseCase = (app.injector() as KodeinAwareBase).instance()

    init {
        // Property initializers and init blocks run in declaration order, so moving paymentUseCase
        // below this block would leave it unset here.
        searchPendingTransaction()
    }

    override fun searchPendingTransaction() {
        paymentUseCase
            .pendingMobileTransactionCheck()
            .subscribeWith(object : DisposableSingleObserver<BpPaymentDataContract.Response.BpPendingMobileTransactionCheckResponse>() {
                override fun onSuccess(it: BpPaymentDataContract.Response.BpPendingMobileTransactionCheckResponse) {
                    // copy keeps the other fields. Clearing isError lets a successful retry reach
                    // the presenter's routing branches.
                    state = state.copy(mobileTransactionId = it.mobileTransactionId, isError = false)
                }

                override fun onError(e: Throwable) {
                    // Connectivity problems are shown on the screen with a retry option
                    if(e is UnknownHostException || e is ConnectException) {
                        // Only isError changes, so a mobileTransactionId from an earlier success
                        // stays in the state.
                        state = state.copy(isError = true)
                    } else {
                        ClmLogger.log("ErrorResult: $e")
                        // Errors other than these two exceptions leave the state untouched and go
                        // out as a one-off event instead.
                        postEvent(ErrorResult(e))
                    }
                }
            })
            .addTo(disposables)
    }
}
