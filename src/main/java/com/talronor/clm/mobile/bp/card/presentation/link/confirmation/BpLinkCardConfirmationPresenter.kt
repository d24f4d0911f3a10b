/*
 * Wires the link-success confirmation screen. On construction it subscribes to the view's
 * continue-button clicks and sends each click to router.previousScreen(). The subscription is kept
 * in disposables. When ON_START reaches this observer, it logs a screen view under the name pair
 * for a successful card link. The view model is typed over Any and is only passed on to the base
 * presenter.
 */
package com.talronor.clm.mobile.bp.card.presentation.link.confirmation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class BpLinkCardConfirmationPresenter(
    view: BpCardContract.BpLinkCardConfirmationView,
    viewModel: Architecture.ViewModel<Any>,
    private val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<Any, Architecture.ViewModel<Any>>(
    viewModel,
    uiEventHandler
), BpCardContract.BpLinkCardConfirmationPresenter {

    /**
     * Subscribes at construction, so the view's button stream must be ready when the presenter is
     * created.
     */
    init {
        view.buttonContinuePressed()
            .subscribe {
                router.previousScreen()
            }
            .addTo(disposables)
    }

    /**
     * Fires each time ON_START is dispatched to this observer, so the view is logged on every
     * start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(
            BpGoogleAnalyticsClassName.LOYALTY_CARDS_LINK_SUCCESS.first,
            BpGoogleAnalyticsClassName.LOYALTY_CARDS_LINK_SUCCESS.second
        )
    }
}
