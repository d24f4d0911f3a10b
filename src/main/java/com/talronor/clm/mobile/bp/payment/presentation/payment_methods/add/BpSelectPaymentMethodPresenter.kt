/*
 * Connects the add-payment-method screen's button streams to navigation or to the view model. It
 * logs an analytics view on each start and pushes view-state changes to the view. Debit and fleet
 * card buttons open their add screens. The credit card button asks the view model to enroll
 * instead. Each terms button opens the matching terms web page.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class BpSelectPaymentMethodPresenter(
    private val view: BpPaymentContract.BpSelectPaymentMethodView,
    viewModel: BpPaymentContract.BpSelectPaymentMethodViewModel,
    private val router: Architecture.Router,
    val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpPaymentContract.BpSelectPaymentMethodViewState, BpPaymentContract.BpSelectPaymentMethodViewModel>(
    viewModel, uiEventHandler
), BpPaymentContract.BpSelectPaymentMethodPresenter {


    init {
        with(view) {
            // Every subscription is added to disposables so it ends with the presenter.
            this.buttonDebitCardPressed().subscribe {
                router.nextScreen(BpPaymentContract.BpPaymentScreenRoute.AddBancontactRoute)
            }.addTo(disposables)
            // The debit and credit card terms buttons both open the B2C terms; only the fleet card
            // terms use B2B.
            this.buttonDebitCardTacPressed().subscribe {
                router.nextScreen(BpPaymentContract.BpPaymentScreenRoute.TermsAndConditionsRoute(BpWebComponentContract.WebComponentRoutes.TERMS_B2C))
            }.addTo(disposables)

            // The credit card button does not navigate; it starts enrollment through the view
            // model.
            this.buttonCreditCardPressed().subscribe {
                viewModel.enrollPaymentMethod()
            }.addTo(disposables)
            this.buttonCreditCardTacPressed().subscribe {
                router.nextScreen(BpPaymentContract.BpPaymentScreenRoute.TermsAndConditionsRoute(BpWebComponentContract.WebComponentRoutes.TERMS_B2C))
            }.addTo(disposables)

            this.buttonFleetCardPressed().subscribe {
                router.nextScreen(BpPaymentContract.BpPaymentScreenRoute.AddFleetCardRoute)
            }.addTo(disposables)
            this.buttonFleetCardTacPressed().subscribe {
                router.nextScreen(BpPaymentContract.BpPaymentScreenRoute.TermsAndConditionsRoute(BpWebComponentContract.WebComponentRoutes.TERMS_B2B))
            }.addTo(disposables)
        }
    }

    /**
     * This runs on every ON_START, so the view is logged again each time the screen returns to the
     * foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(
            BpGoogleAnalyticsClassName.PAYMENT_METHODS_SELECT.first,
            BpGoogleAnalyticsClassName.PAYMENT_METHODS_SELECT.second
        )
    }

    override fun openWebViewWithUrl(payUrl: String, mobileTransactionId: Long) {
        // viewModel.renderer() is called first, then the payment web screen is opened with the pay
        // URL and the mobile transaction id bundled into one transfer object.
        viewModel.renderer()
        router.nextScreen(
            BpPaymentContract.BpPaymentScreenRoute.PaymentWebRoute(
                BpPaymentContract.BpEnrollPaymentTransfer(
                    payUrl,
                    mobileTransactionId
                )
            )
        )
    }

    /**
     * The whole new state is handed to the view for rendering.
     */
    override fun onViewStateChanged(state: BpPaymentContract.BpSelectPaymentMethodViewState) {
        view.render(state)
    }
}
