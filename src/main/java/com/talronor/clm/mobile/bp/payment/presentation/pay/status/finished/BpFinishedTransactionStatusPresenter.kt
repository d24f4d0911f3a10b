/*
 * Presenter for the finished-payment status screen: it turns the view's two button click streams
 * into router navigation, logs an analytics screen view on start, and forwards every view state
 * from the view model to the view's render. Both click subscriptions are made once in init and
 * collected in the inherited disposables, so they share the presenter's lifetime.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status.finished

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class BpFinishedTransactionStatusPresenter(
    private val view: BpPaymentContract.BpFinishedTransactionStatusView,
    viewModel: BpPaymentContract.BpFinishedTransactionStatusViewModel,
    private val router: Architecture.Router,
    val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
)
    : BasePresenter<BpPaymentContract.BpFinishedTransactionStatusViewState, BpPaymentContract.BpFinishedTransactionStatusViewModel>(viewModel, uiEventHandler),
    BpPaymentContract.BpFinishedTransactionStatusPresenter {

    init {
        // Opens the loyalty transaction details if known, otherwise the mobile transaction details
        view.onCheckDetailsPressed()
            .subscribe {
                // An id of 0 means no id is set; the loyalty id wins when both are set, and when
                // both are 0 the click does nothing.
                if (viewModel.transfer.loyaltyTransactionId != 0L) {
                    router.nextScreen(
                        BpPaymentContract.BpPaymentScreenRoute.SaleTransactionDetailsRoute(
                            viewModel.transfer.loyaltyTransactionId
                        )
                    )
                } else if (viewModel.transfer.mobileTransactionId != 0L) {
                    router.nextScreen(
                        BpPaymentContract.BpPaymentScreenRoute.MobileTransactionDetailsRoute(
                            viewModel.transfer.mobileTransactionId
                        )
                    )
                }
            }
            .addTo(disposables)

        view.onFinishPressed()
            .subscribe {
                // Finishing goes back rather than opening a new route.
                router.previousScreen()
            }
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        // The screen name and class name come from the pair's first and second values.
        analytics.logView(BpGoogleAnalyticsClassName.PAYMENT_FINISHED.first, BpGoogleAnalyticsClassName.PAYMENT_FINISHED.second)
    }

    override fun onViewStateChanged(state: BpPaymentContract.BpFinishedTransactionStatusViewState) = view.render(state)
}
