/*
 * Polls the payment backend for the status of one mobile transaction and puts the result in view
 * state for a checking screen. The transaction id comes from the transfer or, when the transfer is
 * still in progress, from a locally stored preference. On construction an in-progress transfer
 * first runs a pending-transaction check, and its success starts polling; onStart also starts
 * polling. Blank statuses and unknown-host errors are retried every two seconds, while other
 * errors reach the observer. Subscriptions are added to disposables.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status

import android.app.Application
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.data.BpPaymentException
import com.talronor.clm.mobile.bp.util.LogUtils
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import java.net.UnknownHostException
import java.util.Date
import java.util.concurrent.TimeUnit

class BpCheckingTransactionStatusViewModel(val app: Application, override val transfer: BpPaymentContract.BpCommonTransactionStatusTransfer) : BaseViewModel<BpPaymentContract.BpCheckingTransactionStatusViewState>(app), BpPaymentContract.BpCheckingTransactionStatusViewModel {
    private val paymentUseCase: BpPaymentContract.BpPaymentUseCase = app.injector().kodein.instance()
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = app.injector().kodein.instance()

    init {
        // A blank pump number leaves the default state's value in place.
        if (isNotBlankPumpNumber()) state = state.copy(pumpNo = transfer.pumpNo)
        // The stored id is read synchronously before the asynchronous check, so startTimer can
        // fall back to it once the check succeeds.
        if(transfer.inProgress){
            getLocalMobileTransactionId()
            checkPendingTransaction()
        }
    }

    private fun isNotBlankPumpNumber() = transfer.pumpNo.isNotBlank()

    private fun getLocalMobileTransactionId() {
        // A null preference leaves state unchanged, and a non-numeric one makes toLong throw
        // NumberFormatException.
        synchronizationUseCase.getLocalPreference("MOBILE_TRANSACTION_ID")
            ?.run{
                state = state.copy(mobileTransactionId = this.toLong())
            }
    }

    private fun checkPendingTransaction() {
        paymentUseCase.pendingMobileTransactionCheck()
            .subscribeWith(ViewModelSingleObserver(this,
                onSuccess = { startTimer() }))
            .addTo(disposables)
    }

    override fun onStart() {
        startTimer()
    }

    private fun startTimer() {
        val mobileJourneyId =
            if (isNotDefaultMobileTransactionId(transfer.mobileTransactionId) or isNotDefaultMobileTransactionId(state.mobileTransactionId)) {
                prepareLocalMobileTransactionId()
            } else return
        mobileJourneyId
            .takeIf { isNotDefaultMobileTransactionId(it) }
            ?.run {
                paymentUseCase.fetchSingleMobileTransactionFor(this)
                    .flatMap {
                        // Turning a blank status into an error lets retryWhen treat "not ready
                        // yet" like a failed request.
                        if (it.status.isBlankStatus()) Single.error(BpPaymentException.EmptyResponseException())
                        else Single.just(it)
                    }
                    // Poll again every 2 seconds while the status is empty or the host is unreachable
                    .retryWhen {
                        it.flatMap {
                            ClmLogger.log("retry: $it")
                            LogUtils.log(BpCheckingTransactionStatusViewModel::class.java.simpleName, "startTimer(1) | ${Date(System.currentTimeMillis())} |", it.toString())
                            // The timer's emission after two seconds resubscribes and fetches
                            // again, with no retry limit. Any other error type ends the stream.
                            if(it is BpPaymentException.EmptyResponseException || it is UnknownHostException) Flowable.timer(2, TimeUnit.SECONDS)
                            else Flowable.error<Long>(it)
                        }
                    }
                    .subscribeWith(ViewModelSingleObserver(this@BpCheckingTransactionStatusViewModel, TAG = "payment checking",
                        onSuccess = {mobileTransaction ->
                        ClmLogger.log("STATUS: ${mobileTransaction.status}")
                        LogUtils.log(BpCheckingTransactionStatusViewModel::class.java.simpleName, "startTimer(2) | ${Date(System.currentTimeMillis())} |", mobileTransaction.toString())
                        state = state.copy(detail = mobileTransaction)
                    }))
                    .addTo(disposables)
            }
    }

    private fun prepareLocalMobileTransactionId(): Long {
        // The transfer's id takes priority over the one loaded from preferences.
        return if(isNotDefaultMobileTransactionId(transfer.mobileTransactionId)) {
            transfer.mobileTransactionId
        } else {
            state.mobileTransactionId
        }
    }

    private fun String.isBlankStatus() =
        this.isBlank()

    override fun getDefaultViewState() = BpPaymentContract.BpCheckingTransactionStatusViewState()

    /**
     * Zero marks an absent transaction id.
     */
    private fun isNotDefaultMobileTransactionId(id: Long): Boolean = id != 0L
}
