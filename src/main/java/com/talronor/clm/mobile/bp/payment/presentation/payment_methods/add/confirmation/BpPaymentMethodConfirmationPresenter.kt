/*
 * Drives the confirmation screen shown after a payment method is added. At construction it
 * subscribes to the finish button, which refreshes payment methods through the view model and then
 * navigates back. On lifecycle start it logs a screen view chosen by the transfer's type. Each new
 * view state is either rendered or, while the details are pending, passed to the view model's
 * timed update without rendering.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.confirmation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class BpPaymentMethodConfirmationPresenter(
        private val view: BpPaymentContract.BpPaymentMethodConfirmationView,
        viewModel: BpPaymentContract.BpPaymentMethodConfirmationViewModel,
        private val router: Architecture.Router,
        private val analytics: ClmAnalytics,
        uiEventHandler: Architecture.UiEventHandler) :
        BasePresenter<BpPaymentContract.BpPaymentMethodConfirmationViewState, BpPaymentContract.BpPaymentMethodConfirmationViewModel>(viewModel, uiEventHandler),
        BpPaymentContract.BpPaymentMethodConfirmationPresenter {

    init {
        // The view must already supply its button stream when the presenter is constructed, since
        // the subscription is made here.
        view.buttonFinishPressed()
                .subscribe {
                    viewModel.updatePaymentMethods()
                    // The refresh is requested before leaving the screen.
                    router.previousScreen()
                }
                .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Only the exact string "credit" selects the credit card view event. Any other type logs
        // the fleet card one.
        when (viewModel.transfer.type) {
            "credit" ->
                analytics.logView(BpGoogleAnalyticsClassName.PAYMENT_METHODS_CREDIT_CARD_CONFIRMATION.first, BpGoogleAnalyticsClassName.PAYMENT_METHODS_CREDIT_CARD_CONFIRMATION.second)
            else ->
                analytics.logView(BpGoogleAnalyticsClassName.PAYMENT_METHODS_FLEET_CARD_CONFIRMATION.first, BpGoogleAnalyticsClassName.PAYMENT_METHODS_FLEET_CARD_CONFIRMATION.second)
        }
    }

    override fun onViewStateChanged(state: BpPaymentContract.BpPaymentMethodConfirmationViewState) {
        if (state.details != null) {
            when (state.details.status) {
                // A pending status is not rendered. The view keeps its previous content while the
                // view model polls using the mobile transaction id.
                BpPaymentDataContract.STATUS_PENDING -> viewModel.startUpdateWithTimer(state.details.mobileTransactionId)
                else -> view.render(state)
            }
        } else {
            // With no details yet, the state is rendered as it is.
            view.render(state)
        }
    }
}
