/*
 * Drives the aborted-payment status screen by turning the view's two button streams into
 * navigation and passing each new view state to the view for rendering. It also logs an analytics
 * view when the lifecycle starts. Navigation to the transaction details takes its id from the view
 * model.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status.aborted

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.plusAssign

class BpAbortedTransactionStatusPresenter (private val view: BpPaymentContract.BpAbortedTransactionStatusView,
                                           viewModel: BpPaymentContract.BpAbortedTransactionStatusViewModel,
                                           private val router: Architecture.Router,
                                           val analytics: ClmAnalytics,
                                           uiEventHandler: Architecture.UiEventHandler) :
    BasePresenter<BpPaymentContract.BpAbortedTransactionStatusViewState, BpPaymentContract.BpAbortedTransactionStatusViewModel>(viewModel, uiEventHandler),
    BpPaymentContract.BpAbortedTransactionStatusPresenter {
    /**
     * Subscriptions are made in the constructor, so the view's click streams must already exist
     * when the presenter is built. Each subscription is kept in disposables.
     */
    init {
        disposables += view.onCheckDetailsPressed().subscribe {
            router.nextScreen(BpPaymentContract.BpPaymentScreenRoute.MobileTransactionDetailsRoute(viewModel.mobileTransactionId))
        }

        disposables += view.onFinishPressed().subscribe {
            router.previousScreen()
        }
    }

    override fun onViewStateChanged(state: BpPaymentContract.BpAbortedTransactionStatusViewState) {
        view.render(state)
    }

    /**
     * Runs on every ON_START, so returning to the screen logs the view again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(BpGoogleAnalyticsClassName.PAYMENT_ABORTED.first, BpGoogleAnalyticsClassName.PAYMENT_ABORTED.second)
    }

}
