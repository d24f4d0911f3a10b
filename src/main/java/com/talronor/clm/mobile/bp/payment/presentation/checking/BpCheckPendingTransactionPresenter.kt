/*
 * Drives the pending-transaction check screen. A try-again click restarts the view's animation,
 * hides the button and asks the view model to search again. Each new view state either shows the
 * failure with a retry button or routes onward. A non-zero mobileTransactionId continues that
 * transaction, and any other non-error state goes to the virtual pot payment details. Screen-view
 * analytics are logged on each lifecycle start.
 */
package com.talronor.clm.mobile.bp.payment.presentation.checking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class BpCheckPendingTransactionPresenter
constructor(private val view: BpPaymentContract.BpCheckPendingTransactionView,
            viewModel: BpPaymentContract.BpCheckPendingTransactionViewModel,
            private val router: Architecture.Router,
            val analytics: ClmAnalytics,
            uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpPaymentContract.BpCheckPendingTransactionViewState, BpPaymentContract.BpCheckPendingTransactionViewModel>(viewModel, uiEventHandler),
    BpPaymentContract.BpCheckPendingTransactionPresenter {

    init {
        // The click subscription is collected in the inherited disposables so it can be disposed
        // with the presenter's other subscriptions.
        view.onTryAgainClick()
                .subscribe {
                    view.startAnimation()
                    view.hideTryAgainButton()
                    viewModel.searchPendingTransaction()
                }
                .addTo(disposables)

    }

    override fun onViewStateChanged(state: BpPaymentContract.BpCheckPendingTransactionViewState) {
        when {
            state.isError -> {
                view.stopAnimation()
                view.showFailedDescription()
                view.showTryAgainButton()
            }
            // This branch is reached only when isError is false. For example, id 42 routes
            // ContinuePaymentRoute with a transfer holding 42.
            state.mobileTransactionId != 0L && !state.isError -> {
                view.hideTryAgainButton()
                router.nextScreen(BpPaymentContract.BpPaymentScreenRoute.ContinuePaymentRoute(BpPaymentContract.BpCommonTransactionStatusTransfer(mobileTransactionId = state.mobileTransactionId)))
            }
            else -> {
                // A non-error state whose id is 0 ends up here.
                view.hideTryAgainButton()
                router.nextScreen(BpPaymentContract.BpPaymentScreenRoute.PaymentDetailsVirtualPotRoute)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(BpGoogleAnalyticsClassName.PAYMENT_CHECK_TRANSACTION.first, BpGoogleAnalyticsClassName.PAYMENT_CHECK_TRANSACTION.second)
    }

}
