/*
 * Drives a pending payment status screen through an immutable view state that each step replaces
 * with copy. On construction it copies the pump number and schedules the reveal of a launch
 * button. For a transaction in progress, it also loads a stored mobile transaction id and runs a
 * pending-transaction check that ends by polling. Polling fetches one mobile transaction and
 * rejects a blank status or an unchanged pending status as errors. Other calls build a view intent
 * for the payment app, abort the payment, save the id as a local preference, and reset fields
 * after rendering. Every subscription joins disposables.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status.pending

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.data.BpPaymentException
import com.talronor.clm.mobile.bp.payment.util.PaymentUtils
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.rxkotlin.addTo
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class BpPendingTransactionStatusViewModel(val app: Application,
                                          override val transfer: BpPaymentContract.BpCommonTransactionStatusTransfer
) : BaseViewModel<BpPaymentContract.BpPendingTransactionStatusViewState>(app), BpPaymentContract.BpPendingTransactionStatusViewModel {

	private val paymentUseCase: BpPaymentContract.BpPaymentUseCase = app.injector().instance()
	private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = app.injector().instance()

	override fun getDefaultViewState(): BpPaymentContract.BpPendingTransactionStatusViewState =
		    BpPaymentContract.BpPendingTransactionStatusViewState()

	/**
	 * Order matters: the stored id must be in state before checkPendingTransaction succeeds,
	 * because startTimer reads state.mobileTransactionId.
	 */
	init {
		if (isNotBlankPumpNumber()) {
			state = state.copy(pumpNo = transfer.pumpNo)
		}
		if (isNotBlankIntentUrl()) {
			showButtonAfter5Seconds()
		}

		if (transfer.inProgress) {
			getLocalMobileTransactionId()
			checkPendingTransaction()
		}
	}

	private fun isNotBlankIntentUrl() = !transfer.intentUrl.isBlank()

	private fun isNotBlankPumpNumber() = !transfer.pumpNo.isBlank()

	/**
	 * The intent URL reaches state only in this callback. checkIfApplicationHasBeenInstalled reads
	 * state.intentUrl, so it depends on this timer having fired.
	 */
	private fun showButtonAfter5Seconds() {
		Completable.timer(5, TimeUnit.SECONDS).subscribeOnMainScheduler(
				Action {
					state = state.copy(showButton = true, intentUrl = transfer.intentUrl)
				}
		)
	}

	private fun getLocalMobileTransactionId() {
		// The preference is stored as text, and toLong throws NumberFormatException if it is not
		// numeric.
		synchronizationUseCase.getLocalPreference("MOBILE_TRANSACTION_ID")?.let {
			state = state.copy(mobileTransactionId = it.toLong())
		}
	}

	private fun checkPendingTransaction() {
		paymentUseCase
				.pendingMobileTransactionCheck()
				.subscribeWith(
						ViewModelSingleObserver(
								this,
								onSuccess = { startTimer() }
						)
				).addTo(disposables)
	}

	/**
	 * Polling can start both here and after the pending check, and each start adds its own
	 * subscription.
	 */
	override fun onStart() {
		startTimer()
	}

	private fun startTimer() {
		// Either id being nonzero is enough. Kotlin's infix or evaluates both sides.
		if (isNotDefaultMobileTransactionId(transfer.mobileTransactionId)
				or isNotDefaultMobileTransactionId(state.mobileTransactionId)
		) {
			// For example, transfer id 0 and state id 42 gives 42. Transfer id 7 and state id 42
			// gives 7.
			val mobileTransactionId = prepareLocalMobileTransactionId()
			if (isNotDefaultMobileTransactionId(mobileTransactionId)) {
				paymentUseCase.fetchSingleMobileTransactionFor(mobileTransactionId)
						.flatMap { transaction ->
							if (transaction.status.isBlankStatus()) {
								// A blank status is turned into an error instead of being shown.
								Single.error(BpPaymentException.EmptyResponseException())
							} else {
								if (transaction.status.isTheSameStatus()) {
									// A "PENDING" status counts as unchanged only when the
									// screen's direction is PENDING. Any other status or direction
									// is passed on to state.
									Single.error(BpPaymentException.SameStatusException())
								} else {
									Single.just(transaction)
								}
							}
						}
						// Poll again after 2 seconds on payment or network errors
						.retryWhen { error ->
							error.flatMap {
								when (it) {
									is BpPaymentException.PaymentException,
									is UnknownHostException -> Flowable.timer(
											2,
											TimeUnit.SECONDS
									)
									else -> Flowable.error(it)
								}
							}
						}
						.subscribeWith(
								ViewModelSingleObserver(
										this,
										TAG = "payment pending",
										onSuccess = { transaction ->
											state = state.copy(detail = transaction)
										}
								)
						)
						.addTo(disposables)
			}
		}
	}

	/**
	 * The transfer id wins whenever it is nonzero, and the state id is used only as a fallback.
	 */
	private fun prepareLocalMobileTransactionId(): Long = if (isNotDefaultMobileTransactionId(transfer.mobileTransactionId)) {
		transfer.mobileTransactionId
	} else {
		state.mobileTransactionId
	}

	private fun String.isTheSameStatus() = this == "PENDING" &&
			transfer.direction == BpPaymentContract.PaymentStatusDirection.PENDING

	private fun String.isBlankStatus() = isBlank()

	override fun checkIfApplicationHasBeenInstalled() {
		// If the check passes, state gets the launch intent, the mopId and the start flag.
		// Otherwise state only asks for a dialog.
		if (PaymentUtils.bancontactHasBeenInstalled(app, state.intentUrl)) {
			state = state.copy(
					intent = prepareIntent(state.intentUrl),
					canStartBancontactApplication = true,
					mopId = transfer.mopId
			)
		} else {
			state = state.copy(
					showDialog = true
			)
		}
	}

	private fun prepareIntent(payUrl: String): Intent {
		return Intent(Intent.ACTION_VIEW).also {
			// NEW_TASK is needed when an activity is started from a non-Activity context.
			// Assigning flags replaces any earlier flags.
			it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
			it.data = Uri.parse(payUrl)
		}
	}

	/**
	 * This uses the transfer ids, not the stored one. On completion, state takes the transfer id,
	 * which startTimer can then poll.
	 */
	override fun cancelTransaction() {
		paymentUseCase
				.abortPaymentForIds(
						transfer.mopId,
						transfer.mobileTransactionId
				)
				.subscribeWith(
						ViewModelCompletableObserver(
								this,
								onComplete = {
									state = state.copy(mobileTransactionId = transfer.mobileTransactionId)
								}
						)
				).addTo(disposables)
	}


	override fun saveMobileTransactionId(mobileTransactionId: Long) {
		// An id of 0 is never saved, so no completion flag is set for it.
		if (isNotDefaultMobileTransactionId(mobileTransactionId)) {
			synchronizationUseCase
					.setLocalPreference(
							key = "MOBILE_TRANSACTION_ID",
							value = mobileTransactionId.toString()
					).subscribeWith(
							ViewModelCompletableObserver(
									this,
									onComplete = {
										state = state.copy(
												savedLocalMobileTransactionId = true
										)
									}
							)
					).addTo(disposables)
		}
	}

	/**
	 * Clears the launch intent and the saved flag, which were set by
	 * checkIfApplicationHasBeenInstalled and saveMobileTransactionId.
	 */
	override fun renderer() {
		state = state.copy(
				intent = null,
				savedLocalMobileTransactionId = false
		)
	}

	/**
	 * Zero marks an absent id throughout this class.
	 */
	private fun isNotDefaultMobileTransactionId(mobileTransactionId: Long) = mobileTransactionId != 0L
}
