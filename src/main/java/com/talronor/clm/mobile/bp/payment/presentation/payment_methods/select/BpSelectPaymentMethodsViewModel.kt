/*
 * Loads the user's enrolled payment cards when the view model is built, publishes them through
 * view state, and passes a chosen method id on to the payment use case. The load sets a progress
 * flag on subscribe and clears it when a list arrives. A selection posts a success event once it
 * completes. Both subscriptions are added to disposables, so they end together with the view
 * model.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods.select

import android.app.Application
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobile.bp.payment.util.PaymentUtils
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

class BpSelectPaymentMethodsViewModel(private val app: Application) : BaseViewModel<BpPaymentContract.BpSelectPaymentMethodsViewState>(app), BpPaymentContract.BpSelectPaymentMethodsViewModel {

    // Resolved eagerly, before init loads the payment methods
    private val paymentUseCase: BpPaymentContract.BpPaymentUseCase = app.injector().kodein.instance()

    init {
        getPaymentMethods()
    }

    override fun getDefaultViewState(): BpPaymentContract.BpSelectPaymentMethodsViewState =
        BpPaymentContract.BpSelectPaymentMethodsViewState()

    private fun getPaymentMethods() {
        // If an emission carries a null value, onNext returns early, so the state is left
        // unchanged and the progress bar stays shown.
        paymentUseCase.getPaymentMethods()
            .doOnSubscribe {
                setState(state.copy(showProgressBar = true))
            }
            .subscribeWith(ViewModelObserver(
                this,
                "adasd",
                onNext = {
                    val list = it.value ?: return@ViewModelObserver

                    val bancontactCards = mutableListOf<BpPaymentDataContract.BpPaymentEnrolledCard>()

                    if (PaymentUtils.bancontactHasBeenInstalled(app, withMultipleScheme = true)) {
                        // Cards of brand BANCONTACT_CARD are kept whatever their available flag,
                        // but only when some app answers one of the two schemes; otherwise none of
                        // them are listed.
                        bancontactCards.addAll(list.enrolledCards.filter {
                            it.brand == PaymentUtils.BANCONTACT_CARD
                        })
                    }


                    val creditCards = list.enrolledCards.filter {
                        // Other brands need available set, and the combined list puts the first
                        // group first. For example, [visa available, bcmc unavailable, fleet
                        // unavailable] with the app present gives [bcmc, visa].
                        it.available && it.brand != PaymentUtils.BANCONTACT_CARD
                    }

                    setState(
                        state.copy(
                            showProgressBar = false,
                            paymentMethods = bancontactCards + creditCards
                        )
                    )
                }
            ))
            .addTo(disposables)
    }

    private var disposable: Disposable? = null
    override fun selectPaymentMethod(mopId: Long) {
        // Disposing the previous selection first means only the latest call can post the success
        // event; two quick selections leave only the second running.
        disposable?.dispose()
        disposable = paymentUseCase.selectPaymentMethod(mopId)
            .subscribeWith(
                ViewModelCompletableObserver(this, "tyur",
                    onComplete = {
                        postEvent(BpPaymentContract.SelectedPaymentMethodSuccessResult())

                    }
                )
            )
            .addTo(disposables)
    }
}
