/*
 * Drives the offer tabs: it passes every view-state change to the view, sends item clicks to the
 * details route, logs a screen view for each tab, and makes nearby refreshes depend on location
 * permission. On ON_CREATE it registers the location provider with the callbacks handler and then
 * asks the view model to load offers; on ON_DESTROY it unregisters the provider. As the location
 * listener, it receives the outcome of the permission request that askForPermission starts.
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
import com.talronor.clm.mobileapp.location.LocationContract

class BpOfferPresenter(val view: BpOffersContract.BpOfferView,
                       private val router: Architecture.Router,
                       private val analytics: ClmAnalytics,
                       val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                       private val locationProvider: BpLocationContract.BpLocationProvider,
                       private val callbacksHandler: Architecture.CLMCallbacksHandler,
                       viewModel: BpOffersContract.BpOfferViewModel, uiEventHandler: Architecture.UiEventHandler) : BasePresenter<BpOffersContract.BpOfferViewState, BpOffersContract.BpOfferViewModel>(viewModel, uiEventHandler), BpOffersContract.BpOfferPresenter, LocationContract.LocationProvider.Listener {

    /**
     * Without permission the refresh is skipped and nothing is reported.
     */
    override fun refreshNearby() {
        if (locationProvider.isLocationPermissionGranted()) {
            viewModel.refreshNearby()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The provider is registered before offers are loaded, and it stays registered until
        // onDestroy removes it.
        callbacksHandler.addCallback(locationProvider)
        viewModel.updateOffers()
    }

    override fun askForPermission(position: Int) {
        // Only tab position 2, the nearby tab, asks for permission. Passing this presenter as the
        // listener sends the result back to onLocationPermissionGranted or
        // onLocationPermissionDenied.
        val needAskForPermission = (position == 2 && !locationProvider.isLocationPermissionGranted())
        if (needAskForPermission) {
            locationProvider.requestLocationPermission(this)
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callbacksHandler.removeCallback(locationProvider)
    }

    override fun toDetails(id: String) = router.nextScreen(BpOffersContract.BpOffersRoutes.BpOfferDetailsRoute(id))

    override fun isLocationPermissionGranted(): Boolean = locationProvider.isLocationPermissionGranted()

    override fun onLocationPermissionGranted() = viewModel.refreshNearby()

    /**
     * After a denial the permission is checked again, and a refresh happens only if it is in fact
     * granted.
     */
    override fun onLocationPermissionDenied() {
        if (locationProvider.isLocationPermissionGranted()) {
            viewModel.refreshNearby()
        }
    }

    /**
     * BasePresenter calls this for each new state. The view then picks its own list by tab
     * position.
     */
    override fun onViewStateChanged(state: BpOffersContract.BpOfferViewState) = view.render(state)

    /**
     * Positions 0 to 2 match the tab indexes in BpOfferListScreen, and any other position logs
     * nothing.
     */
    override fun sendAnalytics(position: Int) {
        when (position) {
            0 -> analytics.logView(BpGoogleAnalyticsClassName.OFFERS_LIST_ALL.first, BpGoogleAnalyticsClassName.OFFERS_LIST_ALL.second)
            1 -> analytics.logView(BpGoogleAnalyticsClassName.OFFERS_LIST_MY.first, BpGoogleAnalyticsClassName.OFFERS_LIST_MY.second)
            2 -> analytics.logView(BpGoogleAnalyticsClassName.OFFERS_LIST_NEARBY.first, BpGoogleAnalyticsClassName.OFFERS_LIST_NEARBY.second)
        }
    }
}
