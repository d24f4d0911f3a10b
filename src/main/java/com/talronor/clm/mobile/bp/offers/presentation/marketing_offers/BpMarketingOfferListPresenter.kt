/*
 * Presenter for the marketing offer list, driven by lifecycle events. On create it registers the
 * location provider with the callbacks handler and asks the view model to refresh the offers; on
 * destroy it removes the provider again, so it is registered only between those two events. State
 * changes are passed straight to the view for rendering. Opening an offer routes to its details
 * screen by code.
 */
package com.talronor.clm.mobile.bp.offers.presentation.marketing_offers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpMarketingOfferListPresenter(val view: BpOffersContract.BpMarketingOfferListView,
                                    private val router: Architecture.Router,
                                    viewModel: BpOffersContract.BpMarketingOfferViewModel,
                                    uiEventHandler: Architecture.UiEventHandler,
                                    private val locationProvider: BpLocationContract.BpLocationProvider,
                                    private val callbacksHandler: Architecture.CLMCallbacksHandler
) : BasePresenter<BpOffersContract.BpMarketingOfferViewState, BpOffersContract.BpMarketingOfferViewModel>(viewModel, uiEventHandler), BpOffersContract.BpMarketingOfferListPresenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        callbacksHandler.addCallback(locationProvider)
        // Refreshing here, after the provider is registered, loads the offers once per creation of
        // the lifecycle owner.
        viewModel.updateOffers()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callbacksHandler.removeCallback(locationProvider)
    }

    override fun onViewStateChanged(state: BpOffersContract.BpMarketingOfferViewState) {
        view.render(state)
    }

    override fun toDetails(code: String) {
        // The details route carries only the offer code; the next screen gets everything else from
        // it.
        router.nextScreen(BpOffersContract.BpOffersRoutes.BpMarketingOfferDetailsRoute(code))
    }

    /**
     * Delegates to the provider, so the answer reflects the provider's current setting each time
     * it is asked.
     */
    override fun isLocationProviderEnabled(): Boolean {
        return locationProvider.isProviderEnabled()
    }
}
