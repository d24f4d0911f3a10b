/*
 * Drives the failed-payment status screen. On construction it subscribes to the view's two click
 * streams: check details opens the transaction-details route for the view model's transaction id,
 * and finish returns to the previous screen. State changes are handed straight to the view's
 * render.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status.failed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class BpFailedTransactionStatusPresenter(private val view: BpPaymentContract.BpFailedTransactionStatusView, viewModel: BpPaymentContract.BpFailedTransactionStatusViewModel, private val router: Architecture.Router, val analytics: ClmAnalytics, uiEventHandler: Architecture.UiEventHandler)
    : BasePresenter<BpPaymentContract.BpFailedTransactionStatusViewState, BpPaymentContract.BpFailedTransactionStatusViewModel>(viewModel, uiEventHandler), BpPaymentContract.BpFailedTransactionStatusPresenter {

    init {
        // Both subscriptions go into the inherited disposables, so clearing that container stops
        // all click handling.
        view.onCheckDetailsPressed().subscribe {
            // The id is read from the view model on each click, not cached.
            router.nextScreen(BpPaymentContract.BpPaymentScreenRoute.MobileTransactionDetailsRoute(viewModel.getMobileTransactionId()))
        }.addTo(disposables)
        view.onFinishPressed().subscribe {
            router.previousScreen()
        }.addTo(disposables)
    }

    override fun onViewStateChanged(state: BpPaymentContract.BpFailedTransactionStatusViewState) {
        view.render(state)
    }

    /**
     * Runs on every ON_START, so coming back to this screen logs another view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(BpGoogleAnalyticsClassName.PAYMENT_FAILED.first, BpGoogleAnalyticsClassName.PAYMENT_FAILED.second)
    }

}
