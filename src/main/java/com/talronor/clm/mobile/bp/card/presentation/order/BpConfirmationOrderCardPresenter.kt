/*
 * Presenter for the order-confirmation screen. On construction it subscribes to the view's
 * continue-button clicks, and each click hands navigation to the router's previousScreen. The
 * subscription goes into the base presenter's disposables, so it lives until that collection is
 * cleared. Each time the observed lifecycle starts, it logs a view event.
 */
package com.talronor.clm.mobile.bp.card.presentation.order

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class BpConfirmationOrderCardPresenter(
        private val view: BpCardContract.BpConfirmationOrderCardView,
        viewModel: Architecture.ViewModel<Any>,
        private val router: Architecture.Router,
        private val analytics: ClmAnalytics,
        uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<Any, Architecture.ViewModel<Any>>(viewModel, uiEventHandler),
        BpCardContract.BpConfirmationOrderCardPresenter {

    init {
        view.buttonContinuePressed().subscribe {
            onContinueClick()
        }.addTo(disposables)
    }

    /**
     * Fires on every ON_START of the lifecycle this presenter observes, so coming back from the
     * background logs the view again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(BpGoogleAnalyticsClassName.LOYALTY_CARDS_REQUEST_SUCCESS.first,BpGoogleAnalyticsClassName.LOYALTY_CARDS_REQUEST_SUCCESS.second)
    }

    private fun onContinueClick() {
        // No data is passed along; the router alone decides where going back leads.
        router.previousScreen()
    }

}
