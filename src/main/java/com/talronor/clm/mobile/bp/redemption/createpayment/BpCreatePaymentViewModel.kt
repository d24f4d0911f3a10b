/*
 * Holds the create-payment state, starting from a default state in which isSuccess is false, and
 * carries the coupons from the payment confirmation arguments. No payment request is made here. A
 * 300 ms timer started at construction sets isSuccess on the main thread, and the presenter turns
 * that state into navigation.
 */
package com.talronor.clm.mobile.bp.redemption.createpayment

import android.app.Application
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class BpCreatePaymentViewModel(
        val app: Application,
        val paymentConfirm : BpBasketContract.BpPaymentConfirmationArgs
) : BaseViewModel<BpCreatePaymentContract.BpCreatePaymentViewState>(app), BpCreatePaymentContract.BpCreatePaymentViewModel{

    /**
     * Starts as the list from the confirmation arguments, and the presenter forwards it to the
     * next route.
     */
    override var coupons : List<BpBasketDataContract.Response.BpCoupon> = paymentConfirm.coupons

    /**
     * The timer subscription is added to disposables, which holds this view model's subscriptions.
     */
    init {
        // Mark the payment as successful after a short delay
        Completable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ViewModelCompletableObserver(this){
                    // copy keeps stateNetwork and stateSync as they are and changes only
                    // isSuccess.
                    setState(state.copy(isSuccess = true))
                }).addTo(disposables)
    }

    /**
     * Initial state: isSuccess is false and both the network and sync states are null.
     */
    override fun getDefaultViewState() = BpCreatePaymentContract.BpCreatePaymentViewState()
}
