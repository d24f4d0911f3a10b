/*
 * Loads the user's payment methods into view state for the payment methods screen. On creation it
 * shows the progress bar, starts a network fetch keyed by the application UUID and subscribes to
 * the use case's payment methods stream. Each non-null emission is flattened into one ordered list
 * in state. If pending card enrollments appear, a single forced refetch is triggered, guarded by
 * the shared isRun flag. The progress bar is cleared by either the fetch completing or an emission
 * arriving.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods

import android.app.Application

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobile.bp.payment.util.PaymentUtils
import com.talronor.clm.mobile.bp.payment_identifier.BpPaymentIdentifierContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpPaymentMethodsViewModel(private val app: Application) :
    BaseViewModel<BpPaymentContract.BpPaymentMethodsViewState>(app),
    BpPaymentContract.BpPaymentMethodsViewModel {

    /**
     * Set once a forced refetch has been triggered, so later emissions with pending enrollments do
     * not start another one.
     */
    private var isRun = false
    private val paymentUseCase: BpPaymentContract.BpPaymentUseCase =
        injector(app).instance()
    private val paymentIdentifierUseCase: BpPaymentIdentifierContract.BpPaymentIdentifierUseCase =
        injector(this.app).instance()

    init {
        // The progress bar is set before the fetch and the subscription start, so it is visible
        // until one of them reports back.
        setState(state.copy(showProgressBar = true))
        updatePaymentMethods()
        getPaymentMethods()
    }

    private fun getPaymentMethods() {
        paymentUseCase.getPaymentMethods()
            .subscribeWith(ViewModelObserver(this, "getPaymentMethods",
                onNext = {
                    it.value?.let {
                        // Example: the first emission with one pending enrollment forces a refetch
                        // and sets isRun; a later emission still holding that enrollment does
                        // nothing more.
                        if (isRefreshingRequired(it)) {
                            updatePaymentMethods(true)
                            isRun = true
                        }

                        // Bancontact cards first (only when the app is installed), then available cards,
                        // pending enrollments and unavailable cards last.
                        val list = mutableListOf<Any>()
                        // When the app check fails, "bcmc" cards are left out of the list
                        // entirely, because both later card filters exclude that brand. Example:
                        // available bcmc card, available visa card, unavailable mc card and one
                        // pending enrollment give [bcmc, visa, pending, mc]; without the app they
                        // give [visa, pending, mc].
                        if (PaymentUtils.bancontactHasBeenInstalled(app, withMultipleScheme = true))
                            list.addAll(it.enrolledCards.filter { enrolledCard -> enrolledCard.brand == "bcmc" })
                        list.addAll(it.enrolledCards.filter { enrolledCard ->
                            enrolledCard.available && enrolledCard.brand != "bcmc"
                        })
                        list.addAll(it.pendingCardEnrollments)
                        list.addAll(it.enrolledCards.filter { enrolledCard ->
                            !enrolledCard.available && enrolledCard.brand != "bcmc"
                        })

                        setState(
                            state.copy(
                                showProgressBar = false,
                                paymentMethods = list
                            )
                        )
                    }
                }))
            .addTo(disposables)
    }

    /**
     * True only while enrollments are pending and no forced refetch has been made yet.
     */
    private fun isRefreshingRequired(it: BpPaymentDataContract.BpMethodsOfPayment) =
        it.pendingCardEnrollments.isNotEmpty() && isRun.not()

    override fun updatePaymentMethods(forceUpdate: Boolean) {
        // When no payment identifiers are available, nothing is fetched and the progress bar is
        // cleared only by a stream emission.
        paymentIdentifierUseCase.getPaymentIdentifiers()?.let {
            paymentUseCase.fetchPaymentMethods(
                uuidApp = it.uuidApplication,
                forceUpdate = forceUpdate
            ).subscribeWith(
                ViewModelCompletableObserver(this, "updatePaymentMethods", onComplete = {
                    setState(
                        state.copy(showProgressBar = false)
                    )
                })
            ).addTo(disposables)
        }
    }

    override fun getDefaultViewState(): BpPaymentContract.BpPaymentMethodsViewState = BpPaymentContract.BpPaymentMethodsViewState()
}
