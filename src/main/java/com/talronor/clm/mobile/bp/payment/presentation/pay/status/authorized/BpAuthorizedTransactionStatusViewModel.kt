/*
 * Tracks a mobile payment transaction after authorization and exposes it as view state.
 * Construction copies the pump number into the state and, for an in-progress transfer, loads a
 * saved transaction id and runs a pending-transaction check. Both that check's success and each
 * onStart call startTimer. startTimer fetches the transaction by id, turns a blank or unchanged
 * status into an error, and retries on payment or unknown-host errors. Fetching and aborting
 * resolve the transaction id the same way, and every subscription is added to the shared
 * disposables.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status.authorized

import android.app.Application
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.data.BpPaymentException
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class BpAuthorizedTransactionStatusViewModel(val app: Application,
                                             override val transfer: BpPaymentContract.BpCommonTransactionStatusTransfer
) : BaseViewModel<BpPaymentContract.BpAuthorizedTransactionStatusViewState>(app), BpPaymentContract.BpAuthorizedTransactionStatusViewModel {

    private val paymentUseCase: BpPaymentContract.BpPaymentUseCase = app.injector.instance()

    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = app.injector.instance()

    /**
     * Holds the current fetch so that a new startTimer run can dispose of the previous one before
     * subscribing again.
     */
    private var pollDisposable: Disposable? = null

    init {
        if (isNotBlankPumpNumber()) {
            state = state.copy(pumpNo = transfer.pumpNo)
        }
        // The saved id is put into the state synchronously, before the asynchronous pending check
        // can start the timer, because startTimer may fall back to it.
        if (transfer.inProgress) {
            getLocalMobileTransactionId()
            checkPendingTransaction()
        }
    }

    private fun isNotBlankPumpNumber() = transfer.pumpNo.isNotBlank()

    /**
     * Reads the value stored under MOBILE_TRANSACTION_ID; when nothing is stored the state is left
     * unchanged.
     */
    private fun getLocalMobileTransactionId() {
        val localMobileTransactionId =
                synchronizationUseCase.getLocalPreference("MOBILE_TRANSACTION_ID")
        if (localMobileTransactionId != null) {
            state = state.copy(mobileTransactionId = localMobileTransactionId.toLong())
        }
    }

    /**
     * The fetch starts as soon as the pending check succeeds; the check's result value itself is
     * not used.
     */
    private fun checkPendingTransaction() {
        paymentUseCase.pendingMobileTransactionCheck()
                .subscribeWith(ViewModelSingleObserver(this, onSuccess = {
                    startTimer()
                }))
                .addTo(disposables)
    }

    /**
     * startTimer runs again on each onStart and also after a successful pending check; each run
     * replaces the fetch that is already running.
     */
    override fun onStart() {
        startTimer()
    }

    private fun startTimer() {
        // Runs only if the transfer or the state holds an id other than 0. When both are 0,
        // nothing is fetched and any running fetch is left alone.
        if (isNotDefaultMobileTransactionId(transfer.mobileTransactionId) or
                isNotDefaultMobileTransactionId(state.mobileTransactionId)) {
            val mobileTransactionId = prepareLocalMobileTransactionId()
            if (isNotDefaultMobileTransactionId(mobileTransactionId)) {
                pollDisposable?.dispose()
                pollDisposable = paymentUseCase.fetchSingleMobileTransactionFor(mobileTransactionId)
                        .flatMap {
                            // Only a changed, non-blank status reaches the state. A blank status
                            // becomes EmptyResponseException, and AUTHORIZED on a transfer whose
                            // direction is already AUTHORIZED becomes SameStatusException.
                            when {
                                isBlankStatus(it.status) -> {
                                    Single.error(BpPaymentException.EmptyResponseException())
                                }
                                isTheSameStatus(it.status) -> {
                                    Single.error(BpPaymentException.SameStatusException())
                                }
                                else -> {
                                    Single.just(it)
                                }
                            }
                        }
                        // Polls again after 2 seconds on payment or network errors
                        .retryWhen { attempts ->
                            attempts.flatMap {
                                // retryWhen resubscribes the whole chain, so each retry fetches
                                // again and reapplies the status checks. Any error other than
                                // these two types is passed on and ends the fetch.
                                when (it) {
                                    is BpPaymentException.PaymentException, is UnknownHostException -> {
                                        Flowable.timer(2L, TimeUnit.SECONDS)
                                    }
                                    else -> Flowable.error<Long>(it)
                                }
                            }
                        }
                        .subscribeWith(ViewModelSingleObserver<BpPaymentDataContract.BpMobileTransaction>(this, TAG = "payment authorized", onSuccess = {
                            state = state.copy(detail = it)
                        }))
                        .addTo(disposables)
            }
        }
    }

    /**
     * Example: transfer id 17 and state id 42 give 17; transfer id 0 and state id 42 give 42; both
     * 0 give 0.
     */
    private fun prepareLocalMobileTransactionId(): Long {
        return if (isNotDefaultMobileTransactionId(transfer.mobileTransactionId)) {
            transfer.mobileTransactionId
        } else {
            state.mobileTransactionId
        }
    }

    /**
     * True only when the status is exactly "AUTHORIZED" and the transfer's direction is also
     * AUTHORIZED.
     */
    private fun isTheSameStatus(status: String) =
            status == "AUTHORIZED" &&
            this.transfer.direction == BpPaymentContract.PaymentStatusDirection.AUTHORIZED


    private fun isBlankStatus(status: String) = status.isBlank()

    override fun cancelTransaction() {
        // Aborting uses the same id as the fetch: the transfer id, else the id read from local
        // preferences. On completion that id is written into the state.
        val mobileTransactionId = prepareLocalMobileTransactionId()
        // Unlike startTimer, this call does not check the id against 0. It is sent along with the
        // transfer's mopId, whatever prepareLocalMobileTransactionId returns.
        paymentUseCase.abortPaymentForIds(transfer.mopId, mobileTransactionId)
                .subscribeWith(ViewModelCompletableObserver(this, onComplete = {
                    state = state.copy(mobileTransactionId = mobileTransactionId)
                }))
                .addTo(disposables)
    }

    override fun getDefaultViewState(): BpPaymentContract.BpAuthorizedTransactionStatusViewState =
            BpPaymentContract.BpAuthorizedTransactionStatusViewState()

    /**
     * Here 0 marks a missing id; the transfer's id, the state's id and the resolved id are all
     * checked with this.
     */
    private fun isNotDefaultMobileTransactionId(mobileTransactionId: Long) = mobileTransactionId != 0L
}
