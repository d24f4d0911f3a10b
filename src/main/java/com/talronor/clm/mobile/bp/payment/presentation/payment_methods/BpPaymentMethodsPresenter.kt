/*
 * Drives the payment methods screen by turning the view's add clicks and item selections into
 * navigation routes and mirroring view-model states onto the view. The add-click subscription made
 * in init is kept in the base class's disposables. On each ON_START it logs an analytics view and
 * asks the view model to refresh the methods. States come back through onViewStateChanged.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import io.reactivex.rxkotlin.addTo

class BpPaymentMethodsPresenter(
    private val view: BpPaymentContract.BpPaymentMethodsView,
    viewModel: BpPaymentContract.BpPaymentMethodsViewModel,
    private val router: Architecture.Router,
    val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpPaymentContract.BpPaymentMethodsViewState, BpPaymentContract.BpPaymentMethodsViewModel>(viewModel, uiEventHandler),
    BpPaymentContract.BpPaymentMethodsPresenter {

    init {
        // Each add click opens the add-payment-method route.
        view.addPressed().subscribe {
            router.nextScreen(BpPaymentContract.BpPaymentScreenRoute.AddPaymentMethodRoute)
        }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(
            BpGoogleAnalyticsClassName.PAYMENT_METHODS.first,
            BpGoogleAnalyticsClassName.PAYMENT_METHODS.second
        )
        // Refreshing here rather than in init reloads the list every time the observed lifecycle
        // reaches ON_START, not only on first creation.
        viewModel.updatePaymentMethods(true)
    }

    override fun toEnrolledCardDetails(mopId: Long) {
        router.nextScreen(BpPaymentContract.BpPaymentScreenRoute.EnrolledCardRoute(mopId))
    }

    override fun toPendingCardDetails(payUrl: String, mobileTransactionId: Long) {
        // A pending enrollment reopens the payment web route with its pay URL and transaction id
        // wrapped in a transfer object.
        router.nextScreen(
            BpPaymentContract.BpPaymentScreenRoute.PaymentWebRoute(BpPaymentContract.BpEnrollPaymentTransfer(payUrl, mobileTransactionId, true))
        )
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {
        super.handleErrorEvent(errorResult)
        // Hiding the bar after the base handling keeps a failed load from leaving the spinner
        // visible, because no non-loading state may follow the error.
        view.hideProgressBar()
    }

    override fun onViewStateChanged(state: BpPaymentContract.BpPaymentMethodsViewState) {
        when {
            // A loading state skips render, so the list keeps showing the previously rendered
            // items beneath the progress bar until a non-loading state arrives.
            state.showProgressBar -> view.showProgressBar()
            else -> {
                view.hideProgressBar()
                view.render(state)
            }
        }
    }
}
