/*
 * Shows the result of a payment that has not completed by polling the latest status of one mobile
 * transaction. On creation it copies the pump number from the transfer. When the transfer is in
 * progress, it also loads a saved transaction id into state and runs a pending-transaction check
 * whose success starts polling; onStart also starts polling. startTimer takes the id from the
 * transfer, or else from state, and fetches that transaction. It turns blank or unchanged statuses
 * into errors and hands errors to RetryWhenHandler. A status that passes is stored in
 * state.detail, and every subscription is added to disposables.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status.uncompleted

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
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import java.util.Date

class BpUncompletedTransactionStatusViewModel(
    val app: Application,
    override val transfer: BpPaymentContract.BpCommonTransactionStatusTransfer
) : BaseViewModel<BpPaymentContract.BpUncompletedTransactionStatusViewState>(app),
    BpPaymentContract.BpUncompletedTransactionStatusViewModel {

    /**
     * Both use cases are resolved from the application's injector as property initializers, which
     * run before the init block below, so init can already use them.
     */
    private val paymentUseCase: BpPaymentContract.BpPaymentUseCase = app.injector().instance()
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = app.injector().instance()

    override fun getDefaultViewState() =
        BpPaymentContract.BpUncompletedTransactionStatusViewState()

    init {
        // A blank pump number leaves the default pumpNo of the view state untouched.
        if (isNotBlankPumpNumber()) {
            state = state.copy(pumpNo = transfer.pumpNo)
        }

        transfer.run {
            if (inProgress) {
                ClmLogger.log("UNCOMPLETED TRANSFER: $inProgress")
                // Runs before the check so that, when the transfer carries id 0, startTimer can
                // fall back to the id saved here, e.g. a stored "42" gives state id 42.
                getLocalMobileTransactionId()
                checkPendingTransaction()
            }
        }
    }

    private fun isNotBlankPumpNumber() = transfer.pumpNo.isNotBlank()

    private fun getLocalMobileTransactionId() {
        // A missing preference leaves state unchanged; a stored value that is not a number makes
        // toLong throw during construction.
        synchronizationUseCase.getLocalPreference("MOBILE_TRANSACTION_ID")?.also { localId ->
            state = state.copy(mobileTransactionId = localId.toLong())
        }
    }

    private fun checkPendingTransaction() {
        paymentUseCase.pendingMobileTransactionCheck()
            .subscribeWith(ViewModelSingleObserver(this, onSuccess = {
                startTimer()
            }))
            .addTo(disposables)
    }

    override fun onStart() {
        startTimer()
    }

    private fun startTimer() {
        // Nothing is fetched unless at least one of the two ids is non-zero; the infix or
        // evaluates both sides.
        when {
            (isNotDefaultMobileTransactionId(transfer.mobileTransactionId)
                    or isNotDefaultMobileTransactionId(state.mobileTransactionId)) -> {

                // When both ids are non-zero, the transfer's id wins over the one in state.
                val mobileTransactionId = prepareLocalMobileTransactionId()

                if (isNotDefaultMobileTransactionId(mobileTransactionId)) {
                    paymentUseCase.fetchSingleMobileTransactionFor(mobileTransactionId)
                        .flatMap { lastTransaction ->
                            when {
                                // Turning a blank or unchanged status into an error sends it
                                // through retryWhen, where RetryDelay decides per error whether to
                                // wait and fetch again or fail.
                                isBlankStatus(lastTransaction.status) -> Single.error(
                                    BpPaymentException.EmptyResponseException()
                                )
                                isTheSameStatus(lastTransaction.status) -> Single.error(
                                    BpPaymentException.SameStatusException()
                                )
                                else -> Single.just(lastTransaction)
                            }
                        }.retryWhen(RetryWhenHandler)
                        .subscribeWith(ViewModelSingleObserver(this,
                            TAG = "payment uncompleted",
                            onSuccess = { lastMobileTransaction ->
                                ClmLogger.log("STATUS: ${lastMobileTransaction.status}")
                                LogUtils.log(
                                    BpUncompletedTransactionStatusViewModel::class.java.simpleName,
                                    "startTimer(2) | ${Date(System.currentTimeMillis())} |",
                                    lastMobileTransaction.toString()
                                )
                                state = state.copy(
                                    detail = lastMobileTransaction
                                )
                            }))
                        .addTo(disposables)
                }
            }
        }
    }

    private fun prepareLocalMobileTransactionId(): Long {
        return if (isNotDefaultMobileTransactionId(transfer.mobileTransactionId)) {
            transfer.mobileTransactionId
        } else {
            state.mobileTransactionId
        }
    }

    /**
     * True only for status "UNCOMPLETED" while the transfer's direction is UNCOMPLETED, i.e. the
     * screen already shows that outcome; any other pair is delivered to state.
     */
    private fun isTheSameStatus(status: String): Boolean {
        ClmLogger.log("STATUS: $status, DIRECTION: ${transfer.direction}")
        return status == "UNCOMPLETED" &&
                transfer.direction == BpPaymentContract.PaymentStatusDirection.UNCOMPLETED
    }

    private fun isBlankStatus(status: String) =
        (status.isBlank())

    private fun isNotDefaultMobileTransactionId(mobileTransactionId: Long) =
        mobileTransactionId != 0L
}
