/*
 * Drives the marketing offer details screen: clicks on the view's accept control go to the view
 * model, and every view state passed to onViewStateChanged is rendered by the view. Results come
 * back through the overridden success and error handlers. Accept outcomes show a long snackbar,
 * and all other results go to the base class. A screen view is logged on each start event.
 */
package com.talronor.clm.mobile.bp.offers.presentation.marketing_offers.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.BpOffersContract.AcceptOfferException
import com.talronor.clm.mobile.bp.offers.BpOffersContract.AcceptOfferSuccessResult
import com.talronor.clm.mobile.bp.offers.BpOffersContract.BpMarketingOfferDetailsView
import com.talronor.clm.mobile.bp.offers.BpOffersContract.BpMarketingOfferDetailsViewModel
import com.talronor.clm.mobile.bp.offers.BpOffersContract.BpMarketingOfferDetailsViewState
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture.Navigator
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver
import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver.Duration.LONG
import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver.Style.ERROR
import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver.Style.SUCCESS
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * The viewModel parameter is not kept as a field here but handed to BasePresenter, and later calls
 * use the inherited viewModel.
 */
class BpMarketingOfferDetailsPresenter(val view: BpMarketingOfferDetailsView,
                                       private val router: Router,
                                       val navigator: Navigator<NavigationScreen>,
                                       private val analytics: ClmAnalytics,
                                       viewModel: BpMarketingOfferDetailsViewModel,
                                       private val uiEventHandler: UiEventHandler,
                                       val uiEventResolver: UiEventResolver)
    : BasePresenter<BpMarketingOfferDetailsViewState, BpMarketingOfferDetailsViewModel>(viewModel, uiEventHandler),
        BpOffersContract.BpMarketingOfferDetailsPresenter {

    init {
        // The subscription is made at construction and added to disposables, so it ends with the
        // presenter's other subscriptions.
        view.acceptOfferClick().subscribeBy(
                onNext = {
                    acceptOffer()
                })
                .addTo(disposables)
    }

    /**
     * Fires on every ON_START while the presenter observes a lifecycle, so returning to the screen
     * logs the view again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The two parts of the OFFERS_DETAILS pair are passed as separate arguments.
        analytics.logView(BpGoogleAnalyticsClassName.OFFERS_DETAILS.first, BpGoogleAnalyticsClassName.OFFERS_DETAILS.second)
    }

    override fun onViewStateChanged(state: BpMarketingOfferDetailsViewState) {
        view.render(state)
    }

    /**
     * Both the click stream and outside callers of the contract reach the view model through this
     * one method.
     */
    override fun acceptOffer() {
        viewModel.acceptOffer()
    }

    /**
     * Dispatches on the type of the result itself.
     */
    override fun handleSuccessEvent(successResult: SuccessResult) = when(successResult) {
        is AcceptOfferSuccessResult -> { uiEventResolver.showSnackbar(R.string.offer_accept_success, SUCCESS, LONG) }
        else -> super.handleSuccessEvent(successResult)
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {
        // Dispatches on the wrapped cause, not on the ErrorResult type.
        when (errorResult.cause) {
            is AcceptOfferException -> uiEventResolver.showSnackbar(R.string.offer_accept_error, ERROR, LONG)
            else -> super.handleErrorEvent(errorResult)
        }
    }
}
