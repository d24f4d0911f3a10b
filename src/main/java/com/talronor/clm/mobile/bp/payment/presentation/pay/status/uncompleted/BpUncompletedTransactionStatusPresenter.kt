/*
 * Turns each view state of the uncompleted-transaction view model into a navigation step. On the
 * lifecycle start event it logs a screen view and then starts the view model. Later states arrive
 * through onViewStateChanged. That method checks the top-level status first and otherwise the
 * status inside the transaction detail, then builds the transfer object each route expects and
 * hands the route to the router. A state with neither a top-level ABORTED status nor a detail
 * causes no navigation.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status.uncompleted

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpCommonTransactionStatusTransfer
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpFinishedTransactionStatusTransfer
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentScreenRoute.AbortedTransactionStatusRoute
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentScreenRoute.AuthorizedTransactionStatusRoute
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentScreenRoute.FailedTransactionStatusRoute
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentScreenRoute.FinishedTransactionStatusRoute
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentScreenRoute.PendingTransactionStatusRoute
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpUncompletedTransactionStatusViewModel
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpUncompletedTransactionStatusViewState
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.PaymentStatusDirection
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.util.ClmLogger

class BpUncompletedTransactionStatusPresenter(
    viewModel: BpUncompletedTransactionStatusViewModel,
    private val router: Router,
    val analytics: ClmAnalytics,
    uiEventHandler: UiEventHandler
) : BasePresenter<BpUncompletedTransactionStatusViewState, BpUncompletedTransactionStatusViewModel>(viewModel, uiEventHandler),
    BpPaymentContract.BpUncompletedTransactionStatusPresenter {

    /**
     * Runs on every ON_START of the observed lifecycle, so the analytics view is logged again each
     * time the screen returns to the foreground, always before the view model is started.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(
            BpGoogleAnalyticsClassName.PAYMENT_UNCOMPLETED.first,
            BpGoogleAnalyticsClassName.PAYMENT_UNCOMPLETED.second
        )
        viewModel.onStart()
    }

    override fun onViewStateChanged(state: BpUncompletedTransactionStatusViewState) {
        // A top-level ABORTED status takes priority over any detail: with status "ABORTED" and a
        // detail whose status is "FINISHED", only the aborted route is opened.
        if (state.status == "ABORTED") {
            router.nextScreen(AbortedTransactionStatusRoute(state.mobileTransactionId))
        } else if (state.detail != null) {
            ClmLogger.log("DETAILS: ${state.detail}, STATUS: ${state.detail.status}")
            // Status strings are matched exactly and case-sensitively; any other value, such as
            // "authorized" in lower case, matches no branch and causes no navigation.
            when (state.detail.status) {
                "AUTHORIZED" -> {
                    // The authorized transfer carries the pump number in string form and no intent
                    // URL.
                    val transfer = BpCommonTransactionStatusTransfer(
                        mobileTransactionId = state.detail.mobileTransactionId,
                        mopId = state.detail.mopId,
                        pumpNo = state.detail.pumpNumber.toString(),
                        direction = PaymentStatusDirection.AUTHORIZED
                    )
                    router.nextScreen(AuthorizedTransactionStatusRoute(transfer))
                }
                "ABORTED" -> {
                    router.nextScreen(AbortedTransactionStatusRoute(state.detail.mobileTransactionId))
                }
                "PENDING" -> {
                    // The pending transfer carries ccvIntentUrl but no pump number; both this
                    // route and the authorized route use the same transfer type, told apart by
                    // direction.
                    val transfer = BpCommonTransactionStatusTransfer(
                        mobileTransactionId = state.detail.mobileTransactionId,
                        intentUrl = state.detail.ccvIntentUrl,
                        mopId = state.detail.mopId,
                        direction = PaymentStatusDirection.PENDING
                    )
                    router.nextScreen(PendingTransactionStatusRoute(transfer))
                }
                "FINISHED" -> {
                    // Finished transactions use a separate transfer type that also carries the
                    // loyalty transaction id.
                    val transfer = BpFinishedTransactionStatusTransfer(
                        mopId = state.detail.mopId,
                        mobileTransactionId = state.detail.mobileTransactionId,
                        loyaltyTransactionId = state.detail.loyaltyTransactionId
                    )
                    router.nextScreen(FinishedTransactionStatusRoute(transfer))
                }
                "FAILED" -> {
                    // The failed route, like the aborted one, receives only the mobile transaction
                    // id.
                    router.nextScreen(FailedTransactionStatusRoute(state.detail.mobileTransactionId))
                }
            }
        }
    }
}
