/*
 * Holds the confirmation screen's state. On construction it starts refreshes of coupons, customer
 * and transactions through three use cases taken from the injector. The state starts with an empty
 * coupon list and changes only when the coupon refresh completes. All three subscriptions use
 * observers built with showError = false and are added to disposables.
 */
package com.talronor.clm.mobile.bp.redemption.basket.presentation

import android.app.Application
import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpBasketConfirmationViewModel(app: Application, val basketConfirmationArgs: BpBasketContract.BpBasketConfirmationArgs) : BaseViewModel<BpBasketContract.BpBasketSuccessfulTransactionState>(app), BpBasketContract.BpBasketConfirmationViewModel {

    private val couponUseCase: BpCouponContract.BpCouponUseCase = injector(app).instance()
    private val memberUseCase: MemberContract.MemberUseCase = injector(app).instance()
    private val transactionUseCase: BpTransactionsContract.BpTransactionUseCase = injector(app).instance()

    init {
        updateData()
    }

    override fun getDefaultViewState(): BpBasketContract.BpBasketSuccessfulTransactionState = BpBasketContract.BpBasketSuccessfulTransactionState(listOf())

    private fun updateData() {
        // On completion, the coupons come from basketConfirmationArgs rather than from the
        // refreshed data. If this refresh errors, the state keeps the empty default list.
        couponUseCase.updateCoupons(true).subscribeWith(ViewModelCompletableObserver(this, showError = false, onComplete = {
            setState(getState().copy(coupons = basketConfirmationArgs.coupons))
        })).addTo(disposables)

        // The customer and transaction refreshes run independently of the coupon refresh and never
        // touch the state here.
        memberUseCase.updateCustomer(true).subscribeWith(ViewModelCompletableObserver(this, showError = false)).addTo(disposables)

        transactionUseCase.updateTransactions(true).subscribeWith(ViewModelCompletableObserver(this, showError = false)).addTo(disposables)
    }


}
