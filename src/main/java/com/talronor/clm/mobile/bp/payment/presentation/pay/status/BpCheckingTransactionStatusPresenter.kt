/*
 * Turns a transaction status check into navigation. On start it records a screen view and tells
 * the view model to start. When it receives a view state that carries transaction detail, it sends
 * the router to the screen that matches the detail's status. Each known status builds its own
 * route and payload, and an unknown status is only logged.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpCheckingTransactionStatusViewModel
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpCheckingTransactionStatusViewState
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpCommonTransactionStatusTransfer
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpFinishedTransactionStatusTransfer
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.PaymentStatusDirection
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentScreenRoute.AbortedTransactionStatusRoute
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentScreenRoute.AuthorizedTransactionStatusRoute
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentScreenRoute.FailedTransactionStatusRoute
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentScreenRoute.FinishedTransactionStatusRoute
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentScreenRoute.PendingTransactionStatusRoute
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentScreenRoute.UncompletedTransactionStatusRoute
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.util.ClmLogger

/**
 * The router is kept private because it is used only for status navigation; the analytics object
 * is public.
 */
class BpCheckingTransactionStatusPresenter(viewModel: BpCheckingTransactionStatusViewModel,
                                           private val router: Architecture.Router,
                                           val analytics: ClmAnalytics,
                                           uiEventHandler: Architecture.UiEventHandler)
    : BasePresenter<BpCheckingTransactionStatusViewState, BpCheckingTransactionStatusViewModel>(
        viewModel, uiEventHandler), BpPaymentContract.BpCheckingTransactionStatusPresenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        ClmLogger.log("$this ON START")
        // The view is logged with the two halves of the PAYMENT_STATUS pair, used as name and
        // class.
        analytics.logView(BpGoogleAnalyticsClassName.PAYMENT_STATUS.first, BpGoogleAnalyticsClassName.PAYMENT_STATUS.second)
        // The view model is started only after the view has been logged.
        viewModel.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        ClmLogger.log("$this ON STOP")
    }

    /**
     * A state with no detail is ignored without logging, so nothing navigates until detail is
     * present.
     */
    override fun onViewStateChanged(state: BpCheckingTransactionStatusViewState) {
        state.detail?.let { detail ->
            ClmLogger.log("DETAILS: ${state.detail}, STATUS: ${state.detail?.status}")
            // Status strings are compared exactly and are case-sensitive, so "authorized" in lower
            // case falls to the else branch and stays on this screen.
            when (detail.status) {
                "AUTHORIZED" -> {
                    // Only the authorized route carries the pump number, converted to text.
                    router.nextScreen(AuthorizedTransactionStatusRoute(BpCommonTransactionStatusTransfer(
                            mobileTransactionId = detail.mobileTransactionId,
                            mopId = detail.mopId,
                            pumpNo = detail.pumpNumber.toString(),
                            direction = PaymentStatusDirection.AUTHORIZED
                    )))
                }
                "PENDING" -> {
                    // The pending and uncompleted routes carry the detail's intent URL instead of
                    // a pump number.
                    router.nextScreen(PendingTransactionStatusRoute(BpCommonTransactionStatusTransfer(
                            mobileTransactionId = detail.mobileTransactionId,
                            mopId = detail.mopId,
                            intentUrl = detail.ccvIntentUrl,
                            direction = PaymentStatusDirection.PENDING
                    )))
                }
                "UNCOMPLETED" -> {
                    router.nextScreen(UncompletedTransactionStatusRoute(BpCommonTransactionStatusTransfer(
                            mobileTransactionId = detail.mobileTransactionId,
                            mopId = detail.mopId,
                            intentUrl = detail.ccvIntentUrl,
                            direction = PaymentStatusDirection.UNCOMPLETED
                    )))
                }
                "ABORTED" -> {
                    // Aborted and failed routes need only the mobile transaction id, with no
                    // transfer object.
                    router.nextScreen(AbortedTransactionStatusRoute(detail.mobileTransactionId))
                }
                "FAILED" -> {
                    router.nextScreen(FailedTransactionStatusRoute(detail.mobileTransactionId))
                }
                "FINISHED" -> {
                    // Finished adds the loyalty transaction id to the mobile transaction id and
                    // mop id.
                    router.nextScreen(FinishedTransactionStatusRoute(BpFinishedTransactionStatusTransfer(
                            mobileTransactionId = detail.mobileTransactionId,
                            loyaltyTransactionId = detail.loyaltyTransactionId,
                            mopId = detail.mopId
                    )))
                }
                else -> {
                    // For an unrecognised status the presenter makes no router call, so the screen
                    // stays put until a later state brings a known status.
                    ClmLogger.log("DETAILS: $detail")
                }
            }
        }
    }
}
