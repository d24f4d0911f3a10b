/*
 * Drives the screen shown while a payment sits in the authorized state, turning each view state
 * into either a move to another status screen or a render call. Cancel-button clicks from the view
 * are wired to the view model once, at construction, and the subscription is kept in
 * `disposables`. On ON_START it logs an analytics view and then starts the view model. After that,
 * emitted states arrive in `onViewStateChanged`. The route is chosen from the top-level status
 * first and then from the nested detail's status.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status.authorized

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpCommonTransactionStatusTransfer
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpFinishedTransactionStatusTransfer
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentScreenRoute
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.PaymentStatusDirection
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class BpAuthorizedTransactionStatusPresenter(
    private val view: BpPaymentContract.BpAuthorizedTransactionStatusView,
    viewModel: BpPaymentContract.BpAuthorizedTransactionStatusViewModel,
    private val router: Architecture.Router,
    val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) :
    BasePresenter<BpPaymentContract.BpAuthorizedTransactionStatusViewState, BpPaymentContract.BpAuthorizedTransactionStatusViewModel>(
        viewModel,
        uiEventHandler
    ),
    BpPaymentContract.BpAuthorizedTransactionStatusPresenter {

    /**
     * The subscription is made during construction, so the view's cancel stream must already be
     * usable then. Each click calls `cancelTransaction`, so repeated taps call it repeatedly.
     */
    init {
        view.onCancelTransactionPressed().subscribe { viewModel.cancelTransaction() }
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Analytics is logged before `viewModel.onStart()`, so the view event comes before any
        // state the start produces. The pair's two halves become the two `logView` arguments.
        analytics.logView(
            BpGoogleAnalyticsClassName.PAYMENT_AUTHORIZED.first,
            BpGoogleAnalyticsClassName.PAYMENT_AUTHORIZED.second
        )
        viewModel.onStart()
    }

    /**
     * A top-level status of "ABORTED" wins over any detail. For example, with status "X" and a
     * detail status of "FAILED", the detail decides and the failed route gets the detail's
     * `mobileTransactionId`.
     */
    override fun onViewStateChanged(state: BpPaymentContract.BpAuthorizedTransactionStatusViewState) {
        if (state.status == "ABORTED") {
            router.nextScreen(
                BpPaymentScreenRoute.AbortedTransactionStatusRoute(
                    state.mobileTransactionId
                )
            )
        } else {
            if (state.detail != null) {
                // The detail is copied to a local, so every branch below reads the same snapshot.
                val availableRoutes = state.detail!!

                // Matching is exact and case-sensitive. A detail status outside these five strings
                // matches no branch, so the state neither navigates nor reaches `view.render`.
                when (availableRoutes.status) {
                    "ABORTED" -> {
                        router.nextScreen(
                            BpPaymentScreenRoute.AbortedTransactionStatusRoute(
                                availableRoutes.mobileTransactionId
                            )
                        )
                    }
                    "FINISHED" -> {
                        // Only the finished route also carries the loyalty transaction id next to
                        // the mobile transaction id and `mopId`.
                        router.nextScreen(
                            BpPaymentScreenRoute.FinishedTransactionStatusRoute(
                                BpFinishedTransactionStatusTransfer(
                                    availableRoutes.mobileTransactionId,
                                    availableRoutes.loyaltyTransactionId,
                                    availableRoutes.mopId
                                )
                            )
                        )
                    }
                    "FAILED" -> {
                        router.nextScreen(
                            BpPaymentScreenRoute.FailedTransactionStatusRoute(
                                availableRoutes.mobileTransactionId
                            )
                        )
                    }
                    "PENDING" -> {
                        // The pending and uncompleted routes share one transfer type and differ
                        // only in the direction and the route. `ccvIntentUrl` is passed on as
                        // `intentUrl`.
                        router.nextScreen(
                            BpPaymentScreenRoute.PendingTransactionStatusRoute(
                                BpCommonTransactionStatusTransfer(
                                    direction = PaymentStatusDirection.PENDING,
                                    intentUrl = availableRoutes.ccvIntentUrl,
                                    mobileTransactionId = availableRoutes.mobileTransactionId,
                                    mopId = availableRoutes.mopId
                                )
                            )
                        )
                    }
                    "UNCOMPLETED" -> {
                        router.nextScreen(
                            BpPaymentScreenRoute.UncompletedTransactionStatusRoute(
                                BpCommonTransactionStatusTransfer(
                                    direction = PaymentStatusDirection.UNCOMPLETED,
                                    intentUrl = availableRoutes.ccvIntentUrl,
                                    mobileTransactionId = availableRoutes.mobileTransactionId,
                                    mopId = availableRoutes.mopId
                                )
                            )
                        )
                    }
                }

            } else {
                // Only reached when the top-level status is not "ABORTED" and there is no detail,
                // so a state that navigates is never rendered here.
                view.render(state)
            }
        }
    }
}
