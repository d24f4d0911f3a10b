/*
 * Holds the screen state for one order and fills it from streams started in init: two dictionary
 * lookups, a refresh of the order's details and a read of those details. Each result is merged by
 * copying the current state, so values set by the other streams are kept. Every subscription goes
 * into disposables.
 */
package com.talronor.clm.mobile.bp.transactions.presentation.order

import android.app.Application
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobile.bp.util.dictionary.data.model.BpDictionary
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpOrderViewModel(
    val app: Application,
    private val orderId : Long
    ) :
    BaseViewModel<BpTransactionsContract.BpOrderViewState>(app),
    BpTransactionsContract.BpOrderViewModel {

    private val useCase : BpTransactionsContract.BpTransactionUseCase = app.injector().instance()
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = app.injector().instance()

    /**
     * These three calls only start their streams. Nothing here makes the read wait for the update
     * to complete, so results may arrive in any order.
     */
    init {
        getDictionaries()
        updateOrder()
        getOrder()
    }

    override fun getDefaultViewState(): BpTransactionsContract.BpOrderViewState {
        return BpTransactionsContract.BpOrderViewState()
    }

    override fun getOrderId() = orderId

    /**
     * Both lookups pass showError = false, unlike getOrder. Each result is cast unchecked to
     * List<BpDictionary> and stored in its own state field.
     */
    private fun getDictionaries() {
        synchronizationUseCase.getDictionary("REWARD_DELIVERY_METHODS")
            .subscribeWith(ViewModelObserver(this, showError = false, onNext = {deliveryMethods ->
                state = state.copy(deliveryMethods = deliveryMethods as List<BpDictionary>)
            })).addTo(disposables)

        synchronizationUseCase.getDictionary("PAYMENT_METHODS")
            .subscribeWith(ViewModelObserver(this, showError = false, onNext = {paymentMethods ->
                state = state.copy(paymentMethods = paymentMethods as List<BpDictionary>)
            })).addTo(disposables)
    }

    private fun updateOrder() {

        useCase.updateOrderDetails(orderId)
            .subscribeWith(ViewModelCompletableObserver(this, showError = false))
            .addTo(disposables)
    }

    /**
     * Progress is turned on when the subscription starts. It is turned off on error, or when an
     * emission with a non-null order value arrives.
     */
    private fun getOrder() {

        useCase.getOrderDetails(orderId)
            .doOnSubscribe {
                state = state.copy(
                    showProgress = true
                )
            }
            .doOnError {
                state = state.copy(
                    showProgress = false
                )
            }
            .subscribeWith(ViewModelObserver(this, onNext = { bpOrder ->
                bpOrder.value?.let {
                    // A null value leaves showProgress true, so the spinner stays until a later
                    // emission carries an order.
                    state = state.copy(order = it, showProgress = false)
                }
            }))
            .addTo(disposables)

    }



}
