/*
 * Connects the add-fleet-card view to its view model. The card number and security code streams
 * are forwarded to the view model as they change. The add button hides the keyboard and submits
 * only when field validation passes. State changes come back through onViewStateChanged, which
 * either shows progress, navigates to confirmation once a non-zero mopId appears, or renders the
 * state. A screen view is logged on ON_START, and all subscriptions are collected in the
 * BasePresenter disposables.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.card.fleet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class BpAddFleetCardPresenter(private val view: BpPaymentContract.BpAddFleetCardView,
                              viewModel: BpPaymentContract.BpAddFleetCardViewModel,
                              private val router: Architecture.Router,
                              val analytics: ClmAnalytics,
                              uiEventHandler: Architecture.UiEventHandler) :
    BasePresenter<BpPaymentContract.BpAddFleetCardViewState, BpPaymentContract.BpAddFleetCardViewModel>(viewModel, uiEventHandler),
    BpPaymentContract.BpAddFleetCardPresenter {


    init {

        // Each value is passed on unchanged; validation waits until the add button is pressed.
        view.cardNumberChanged()
                .subscribe { cardNumber -> viewModel.cardNumberChanged(cardNumber) }
                .addTo(disposables)

        view.securityCodeChanged()
                .subscribe { securityCode -> viewModel.securityCodeChanged(securityCode) }
                .addTo(disposables)

        view.buttonAddPressed()
                .subscribe {
                    // The keyboard is hidden even when the fields fail validation and nothing is
                    // submitted.
                    view.hideKeyboard()
                    if (viewModel.isValidateFields())
                        viewModel.addButtonPressed()
                }.addTo(disposables)
    }

    /**
     * Logs the fleet card screen view when the lifecycle starts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The first and second elements of the class-name pair are passed as the two logView
        // arguments.
        analytics.logView(
                BpGoogleAnalyticsClassName.PAYMENT_METHODS_FLEET_CARD.first,
                BpGoogleAnalyticsClassName.PAYMENT_METHODS_FLEET_CARD.second
        )
    }

    override fun onViewStateChanged(state: BpPaymentContract.BpAddFleetCardViewState) {
        // Branch order matters: a state with showProgressBar true only shows progress, even if
        // mopId is already set. For showProgressBar false and mopId 42, the bar is hidden and the
        // confirmation route gets id 42 with type "fleet". A mopId of 0 means no card yet, so the
        // state is rendered.
        when {
            state.showProgressBar -> view.showProgressBar()
            state.mopId != 0L -> {
                view.hideProgressBar()
                val confirmationData = BpPaymentContract.BpSuccessCardAddedTransfer(state.mopId,
                        type = "fleet")
                router.nextScreen(BpPaymentContract.BpPaymentScreenRoute.PaymentConfirmationRoute(confirmationData))
            }
            else -> view.render(state)
        }
    }
}
