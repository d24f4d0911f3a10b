/*
 * Drives the navigate screen: each view state is rendered, and the map is set up only once
 * location permission is granted, with permission requested otherwise. When the map is ready, it
 * asks the view model for a route. The location button recenters the map on the user's last known
 * position. Both of these subscriptions are collected in the inherited disposables.
 */
package com.talronor.clm.mobileapp.location.navigate

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.location.LocationContract
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * Location module
 *
 * NavigatePresenter
 *
 */
class NavigatePresenter(
    private val view: LocationContract.NavigateScreen,
    private val locationProvider: LocationContract.LocationProvider,
    private val callbacksHandler: Architecture.CLMCallbacksHandler,
    uiEventHandler: Architecture.UiEventHandler,
    viewModel: LocationContract.LocationDetailsViewModel
) : LocationContract.NavigatePresenter,
    LocationContract.LocationProvider.Listener,
    BasePresenter<LocationContract.LocationDetailsState, LocationContract.LocationDetailsViewModel>(
        viewModel,
        uiEventHandler
    ) {

    override fun onViewStateChanged(state: LocationContract.LocationDetailsState) {
        super.onViewStateChanged(state)

        // This runs on every state change, so while permission is missing the request is made
        // again each time. This presenter is passed as the listener, and the result arrives
        // through onLocationPermissionGranted or onLocationPermissionDenied below.
        if (!locationProvider.isLocationPermissionGranted()) {
            callbacksHandler.addCallback(locationProvider)
            locationProvider.requestLocationPermission(this)
        } else {
            view.initMaps()
        }

        view.render(state)
    }

    override fun locationIdReceived(locationId: String) {
        viewModel.getLocation(locationId)
    }

    /**
     * The screen calls this once both the map and the location are available. An error without a
     * message shows no toast.
     */
    override fun mapDisplayed() {
        viewModel.getPolylineFromUserToLocation()
            .subscribeBy(
                onError = { error ->
                    error.message?.let { view.showToast(it) }
                },
                onSuccess = { polyline ->
                    view.showRoute(polyline)
                }
            )
            .addTo(disposables)
    }

    override fun locationFabClicked() {
        // The last user location is turned into a map coordinate and the camera animates there;
        // only success is handled.
        locationProvider.getLastUserLocation()
            .map { LatLng(it.latitude, it.longitude) }
            .subscribeBy(
                onSuccess = {
                    view.moveMapTo(it)
                }
            )
            .addTo(disposables)
    }

    override fun onLocationPermissionGranted() {
        view.initMaps()
    }

    override fun onLocationPermissionDenied() {
        view.showToast("Please grant location permission to use navigation")
    }
}
