/*
 * Drives the offer list screen from lifecycle events. The location provider is registered with
 * callbacksHandler on ON_CREATE and removed on ON_DESTROY, so it stays registered for the whole
 * lifecycle in between. Each ON_START updates the customer, logs the list view, and refreshes
 * nearby offers only when location can be used. State changes from the base presenter go straight
 * to the view, and selecting an offer routes to its details by id.
 */
package com.talronor.clm.mobile.bp.offers.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpOfferListPresenter(val view: BpOffersContract.BpOfferListView,
                           private val router: Architecture.Router,
                           val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                           private val analytics: ClmAnalytics,
                           private val locationProvider: BpLocationContract.BpLocationProvider,
                           private val callbacksHandler: Architecture.CLMCallbacksHandler,
                           viewModel: BpOffersContract.BpOfferViewModel,
                           uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpOffersContract.BpOfferViewState, BpOffersContract.BpOfferViewModel>(viewModel, uiEventHandler), BpOffersContract.BpOfferPresenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        callbacksHandler.addCallback(locationProvider)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Runs on every start, so the customer update with true is repeated each time the screen
        // becomes visible again.
        viewModel.updateCustomer(true)
        analytics.logView(BpGoogleAnalyticsClassName.OFFERS_LIST.first, BpGoogleAnalyticsClassName.OFFERS_LIST.second)
        // Nearby offers are refreshed only when isLocationPermissionGranted returns true;
        // otherwise nothing is requested on this start.
        if (isLocationPermissionGranted()) {
            viewModel.refreshNearby()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callbacksHandler.removeCallback(locationProvider)
    }

    override fun refreshNearby() {}

    override fun sendAnalytics(position: Int) {}

    override fun askForPermission(position: Int) {}

    override fun toDetails(id: String) {
        // Wraps the offer id in a details route, and the router opens that as the next screen.
        router.nextScreen(BpOffersContract.BpOffersRoutes.BpOfferDetailsRoute(id))
    }

    override fun isLocationPermissionGranted(): Boolean {
        // Returns true only when both the permission and the location provider are available; if
        // either check fails, the result is false.
        return locationProvider.isLocationPermissionGranted() && locationProvider.isProviderEnabled()
    }

    override fun onViewStateChanged(state: BpOffersContract.BpOfferViewState) {
        // Hands every emitted state to the view as it is, without filtering it or checking for
        // duplicates.
        view.render(state)
    }


}
