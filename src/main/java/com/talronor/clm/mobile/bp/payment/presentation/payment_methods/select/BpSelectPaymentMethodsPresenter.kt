/*
 * Presenter for the payment-method picker, linking the view, its view model and the router.
 * Add-button clicks from the view go straight to the add-payment-method route. A tapped card's id
 * goes to the view model. A SelectedPaymentMethodSuccessResult pops back to the previous screen.
 * Each new view state either shows the progress bar or hides it and renders the state.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods.select

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult

import io.reactivex.rxkotlin.addTo

class BpSelectPaymentMethodsPresenter(private val view: BpPaymentContract.BpSelectPaymentMethodsView,
                                      viewModel: BpPaymentContract.BpSelectPaymentMethodsViewModel,
                                      private val router: Architecture.Router,
                                      val analytics: ClmAnalytics,
                                      uiEventHandler: Architecture.UiEventHandler) :
        BasePresenter<BpPaymentContract.BpSelectPaymentMethodsViewState,
                BpPaymentContract.BpSelectPaymentMethodsViewModel>(viewModel, uiEventHandler),
        BpPaymentContract.BpSelectPaymentMethodsPresenter {

    /**
     * Becomes true on the first selection result and is never reset, so later selection results on
     * this presenter do nothing.
     */
    private var isSelected = false

    init {
        // The click subscription is kept in the inherited disposables instead of being left as an
        // unmanaged subscription.
        view.addPressed()
                .subscribe { router.nextScreen(BpPaymentContract.BpPaymentScreenRoute.AddPaymentMethodRoute) }
                .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(BpGoogleAnalyticsClassName.PAYMENT_METHODS.first,
                BpGoogleAnalyticsClassName.PAYMENT_METHODS.second)
    }

    override fun selectPaymentMethod(mopId: Long) {
        viewModel.selectPaymentMethod(mopId)
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {
        // The base error handling runs first, then the spinner is hidden so it does not stay on
        // screen after a failure.
        super.handleErrorEvent(errorResult)
        view.hideProgressBar()
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        when (successResult) {
            is BpPaymentContract.SelectedPaymentMethodSuccessResult -> {
                // Navigate back only once, even if several success results arrive
                if (!isSelected) {
                    isSelected = true
                    router.previousScreen()
                }
            }
            else -> super.handleSuccessEvent(successResult)
        }
    }

    override fun onViewStateChanged(state: BpPaymentContract.BpSelectPaymentMethodsViewState) {
        // While loading, render is skipped, so the list keeps its previous contents until a
        // non-loading state arrives.
        if (state.showProgressBar) {
            view.showProgressBar()
        } else {
            view.hideProgressBar()
            view.render(state)
        }
    }

}
