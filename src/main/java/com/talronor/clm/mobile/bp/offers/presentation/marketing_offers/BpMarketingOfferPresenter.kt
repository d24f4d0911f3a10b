/*
 * Drives the marketing offers screen: it forwards search text from the view to the view model,
 * loads offers when the lifecycle owner is created, and routes to an offer's details by its code.
 * It also serves as the location permission listener and refreshes nearby offers only while
 * permission is granted. The location provider is registered with the callbacks handler on
 * ON_CREATE and removed on ON_DESTROY, so these two lifecycle events bound that registration.
 */
package com.talronor.clm.mobile.bp.offers.presentation.marketing_offers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.location.LocationContract

import io.reactivex.rxkotlin.addTo

class BpMarketingOfferPresenter(
    val view: BpOffersContract.BpMarketingOfferView,
    private val router: Architecture.Router,
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    private val analytics: ClmAnalytics,
    private val locationProvider: BpLocationContract.BpLocationProvider,
    private val callbacksHandler: Architecture.CLMCallbacksHandler,
    viewModel: BpOffersContract.BpMarketingOfferViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpOffersContract.BpMarketingOfferViewState, BpOffersContract.BpMarketingOfferViewModel>(viewModel, uiEventHandler),
    BpOffersContract.BpMarketingOfferPresenter, LocationContract.LocationProvider.Listener {

    init {
        // Each emitted search text filters the view model's offers; the subscription is held in
        // the disposables inherited from BasePresenter.
        view.searchTextChanged().subscribe {
            viewModel.filterTransactions(it)
        }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        callbacksHandler.addCallback(locationProvider)
        // Offers are loaded once per ON_CREATE, after the location provider is registered.
        viewModel.updateOffers()
    }

    override fun toDetails(code: String) {
        router.nextScreen(BpOffersContract.BpOffersRoutes.BpMarketingOfferDetailsRoute(code))
    }

    override fun askForPermission() {
        // Requests permission only when it is not yet granted, passing this presenter as the
        // listener for the outcome.
        if (!locationProvider.isLocationPermissionGranted())
            locationProvider.requestLocationPermission(this)
    }

    override fun refreshNearbyOffersIfLocationPermissionGranted() {
        if (locationProvider.isLocationPermissionGranted())
            refreshNearby()
    }

    override fun onLocationPermissionGranted() {
        refreshNearby()
    }

    private fun refreshNearby() {
        viewModel.refreshNearby()
    }

    override fun onLocationPermissionDenied() {
        // A denial re-checks the permission, so nearby offers are refreshed only if it is granted
        // at that moment; otherwise nothing happens.
        refreshNearbyOffersIfLocationPermissionGranted()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callbacksHandler.removeCallback(locationProvider)
    }

}
