/*
 * Runs the detail screen for one enrolled payment card, chosen by mopId, and holds a view state
 * with the card, a progress flag and a removal flag. On creation it shows progress, asks the use
 * case to fetch the enrolled card, and observes the card for mopId so that each non-null value
 * fills the details. setAsDefault and removeCard run only when payment identifiers are available
 * and otherwise do nothing. After a successful edit or removal, the payment methods list is
 * fetched again. Every subscription goes into disposables.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods.details

import android.app.Application
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobile.bp.payment_identifier.BpPaymentIdentifierContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpPaymentCardDetailsViewModel(
    app: Application,
    private val mopId: Long
) : BaseViewModel<BpPaymentContract.BpPaymentCardDetailsViewState>(app),
    BpPaymentContract.BpPaymentCardDetailsViewModel {

    private val paymentUseCase: BpPaymentContract.BpPaymentUseCase = app.injector().instance()

    override fun getMopId(): Long = mopId
    private val paymentIdentifierUseCase: BpPaymentIdentifierContract.BpPaymentIdentifierUseCase =
        app.injector().instance()

    init {
        // isLoading is cleared when the stored card emits a non-null value, or when the refresh
        // ends or is skipped.
        state = state.copy(showProgressBar = true)
        updateEnrolledCard()
        getEnrolledCard()
    }

    private fun updateEnrolledCard() {
        paymentIdentifierUseCase.getPaymentIdentifiers()?.let { paymentIdentifiers ->
            paymentUseCase.fetchEnrolledCard(paymentIdentifiers.uuidApplication, mopId)
                .doOnTerminate {
                    // doOnTerminate runs on both completion and error, so progress is hidden
                    // whichever way the fetch ends.
                    state = state.copy(showProgressBar = false)
                }
                .subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)
        } ?: run {
            // With no payment identifiers nothing is fetched, so the progress shown at creation is
            // hidden at once.
            state = state.copy(showProgressBar = false)
        }
    }

    private fun getEnrolledCard() {
        // An emission whose value is null leaves the state unchanged, including the progress flag.
        paymentUseCase.getEnrolledCardForMopId(mopId)
            .subscribeWith(ViewModelObserver(this, onNext = { card ->
                card.value?.let { enrolledCard ->
                    state = state.copy(details = enrolledCard, showProgressBar = false)
                }
            }))
            .addTo(disposables)
    }

    override fun setAsDefault() {
        // Sends an edit model built with true. Progress shows on subscribe and is hidden on error
        // or completion.
        paymentIdentifierUseCase.getPaymentIdentifiers()?.let { paymentIdentifiers ->
            paymentUseCase.editEnrolledCard(
                paymentIdentifiers.uuidApplication,
                mopId,
                BpPaymentDataContract.Request.BpEnrolledCardModel(true)
            ).doOnSubscribe {
                state = state.copy(showProgressBar = true)
            }.doOnError {
                state = state.copy(showProgressBar = false)
            }.doOnComplete {
                // doOnComplete runs before the observer's onComplete, so both fetches start before
                // progress is cleared. The card fetch's own doOnTerminate clears progress again
                // when it ends.
                updateEnrolledCard()
                updatePaymentMethods(paymentIdentifiers.uuidApplication)
            }.subscribeWith(ViewModelCompletableObserver(
                this,
                onComplete = {
                    state = state.copy(showProgressBar = false)
                })
            ).addTo(disposables)
        }
    }

    override fun removeCard() {
        // Removal needs uuidEncryption as well as uuidApplication.
        paymentIdentifierUseCase.getPaymentIdentifiers()?.let { paymentIdentifiers ->
            paymentUseCase.removeEnrolledCard(
                paymentIdentifiers.uuidEncryption,
                paymentIdentifiers.uuidApplication,
                mopId
            ).doOnSubscribe {
                state = state.copy(showProgressBar = true)
            }.doOnError {
                state = state.copy(showProgressBar = false)
            }.doOnComplete {
                // The list fetch starts before isSuccessfulRemoved is set, and its result is not
                // awaited.
                updatePaymentMethods(paymentIdentifiers.uuidApplication)
            }
                .subscribeWith(ViewModelCompletableObserver(this,
                    onComplete = {
                        state = state.copy(isSuccessfulRemoved = true, showProgressBar = false)
                    }))
                .addTo(disposables)
        }
    }

    private fun updatePaymentMethods(uuidApplication: String) {
        // No state tracks this fetch. Its outcome goes only to the observer.
        paymentUseCase.fetchPaymentMethods(uuidApplication, true)
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)
    }

    override fun getDefaultViewState(): BpPaymentContract.BpPaymentCardDetailsViewState =
        BpPaymentContract.BpPaymentCardDetailsViewState()

}
