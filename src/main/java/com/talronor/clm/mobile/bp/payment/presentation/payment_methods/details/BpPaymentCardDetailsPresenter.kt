/*
 * Connects the card details view to its view model: each remove or set-as-default click calls the
 * matching view model action, and each view state the view model emits is routed to one view
 * update. Both click streams are subscribed in the constructor and held in the inherited
 * disposables. A state is handled by the first branch that fits: progress, then successful
 * removal, then a full render. A screen view is logged on the lifecycle start event.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class BpPaymentCardDetailsPresenter(
    private val view: BpPaymentContract.BpPaymentCardDetailsView,
    viewModel: BpPaymentContract.BpPaymentCardDetailsViewModel,
    private val router: Architecture.Router,
    val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
): BasePresenter<BpPaymentContract.BpPaymentCardDetailsViewState,
        BpPaymentContract.BpPaymentCardDetailsViewModel>(viewModel, uiEventHandler),
    BpPaymentContract.BpPaymentCardDetailsPresenter {

    init {
        // The view's click observables are requested during construction, so the view must already
        // be able to supply its buttons when this presenter is created.
        view.buttonRemovePressed().subscribe { viewModel.removeCard() }.addTo(disposables)
        view.buttonSetAsDefaultPressed().subscribe { viewModel.setAsDefault() }.addTo(disposables)
    }

    override fun onViewStateChanged(state: BpPaymentContract.BpPaymentCardDetailsViewState) {
        // Branch order decides which flag wins. A state with both showProgressBar and
        // isSuccessfulRemoved true only shows the progress bar. The view's render runs only when
        // both flags are false.
        when {
            state.showProgressBar -> view.showProgressBar()
            state.isSuccessfulRemoved -> {
                view.hideProgressBar()
                router.previousScreen()
            }
            else -> view.render(state)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(
            BpGoogleAnalyticsClassName.PAYMENT_METHODS.first,
            BpGoogleAnalyticsClassName.PAYMENT_METHODS.second
        )
    }
}
