/*
 * Drives the journey-planner map screen. It reacts to lifecycle events and forwards view-state
 * changes from the view model to the map view. It turns user actions into view-model requests,
 * navigation, or an external navigation intent. Distance features stay inactive until permission
 * is granted and the current location is fetched.
 */
package com.talronor.clm.mobile.bp.location.presentation.planner

import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.location.util.LocationUtils
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.location.LocationContract
import com.google.android.gms.maps.model.LatLng

class BpJourneyMapPresenter(val view: BpLocationContract.BpJourneyMapView,
                            viewModel : BpLocationContract.BpJourneyMapViewModel,
                            private val router: Architecture.Router,
                            private val analytics: ClmAnalytics,
                            val uiEventHandler: Architecture.UiEventHandler,
                            val locationProvider: BpLocationContract.BpLocationProvider,
                            val callbacksHandler:Architecture.CLMCallbacksHandler)
    : BasePresenter<BpLocationContract.BpJourneyMapViewState, BpLocationContract.BpJourneyMapViewModel>(viewModel, uiEventHandler),
                    BpLocationContract.BpJourneyMapPresenter, LocationContract.LocationProvider.Listener {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Pairs with the removal in onDestroy; the cast throws if the provider does not also
        // implement CLMCallback.
        callbacksHandler.addCallback(locationProvider as Architecture.CLMCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(BpGoogleAnalyticsClassName.JOURNEY_PLANNER_MAP.first, BpGoogleAnalyticsClassName.JOURNEY_PLANNER_MAP.second)
        // Runs on every start, so returning to the screen asks again while permission is still
        // missing, and this presenter receives the result as listener.
        if (!locationProvider.isLocationPermissionGranted())
            locationProvider.requestLocationPermission(this)
        else
            view.showUserLocation()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        view.onMapDestroy()
        view.clearMap()
        callbacksHandler.removeCallback(locationProvider as Architecture.CLMCallback)
    }

    override fun onViewStateChanged(state: BpLocationContract.BpJourneyMapViewState) {
        // A driving distance takes priority: while it is set, the full render is skipped even when
        // renderView is true. Progress is toggled on every state change regardless.
        if (state.drivingDistance != null)
            view.updateDrivingDistance(state.drivingDistance!!)
        else if (state.renderView) {
            view.render(state)
        }
        if (state.showProgress) view.showProgress() else view.hideProgress()
    }

    override fun renderView() {
        view.render(viewModel.state)
    }

    override fun setLastSelectedPosition(position: LatLng?, zoom: Float?) {
        // Saved in the view-model state so moveToLastPosition can restore the camera later; that
        // call does nothing until a position has been stored, and a null zoom is passed through as
        // is.
        viewModel.state.lastSelectedPosition = position
        viewModel.state.zoom = zoom
    }

    override fun moveToLastPosition() {
        if (viewModel.state.lastSelectedPosition != null)
            view.moveMapTo(viewModel.state.lastSelectedPosition!!, viewModel.state.zoom)
    }

    override fun navigateToDetails(locationId: Long) {
        router.nextScreen(BpLocationContract.BpLocationRoutes.BpLocationDetailsRoute(BpLocationContract.BpLocationDetails(locationId)))
    }

    override fun getLocationImageId(locationType: String?): String? {
        // Linear scan of the loaded location types, returning the sflId of the first type whose
        // code matches, or null when the type is null or nothing matches.
        if(locationType == null) return null

        for(item in viewModel.state.locationTypeList){
            if(item.code == locationType)
                return item.sflId
        }
        return null
    }

    override fun openMapWithLocation(location : BpLocationDataContract.BpLocation) {
        val gmmIntentUri = Uri.parse("google.navigation:q=${location.address?.latitude},${location.address?.longitude}")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")
        // The activity is started only when the Maps package can handle the intent, so on a device
        // without that app nothing happens instead of an exception.
        if (mapIntent.resolveActivity(view.getContext().packageManager) != null) {
            ContextCompat.startActivity(view.getContext(), mapIntent, null)
        }
    }

    override fun calculateDistanceToLocation(location: BpLocationDataContract.BpLocation) {
        // Both the current location and the target coordinates are required; if either is missing,
        // no distance is shown. The straight-line distance is formatted by LocationUtils and
        // handed to the view.
        if(viewModel.state.currentLocation == null) return
        if(location.address?.latitude == null || location.address?.longitude == null) return

        view.setLocationDistance(
            LocationUtils.formattedSimpleDistanceBetweenLocations(
                viewModel.state.currentLocation!!.latitude, viewModel.state.currentLocation!!.longitude,
            location.address!!.latitude!!, location.address!!.longitude!!)
        )
    }

    override fun getDrivingDistance(location: LatLng) {
        // Silently skipped when no current location is known yet.
        if(viewModel.state.currentLocation != null)
            viewModel.getDrivingDistance(viewModel.state.currentLocation!!, location)
    }

    override fun clearDrivingDistance() {
        viewModel.clearDrivingDistance()
    }

    /*LocationProvider.Listener*/
    override fun onLocationPermissionGranted() {
        view.setLocationPermissionGranted()
        view.showUserLocation()
        viewModel.getCurrentLocation()
    }

    override fun onLocationPermissionDenied() {

    }

    override fun isLocationPermissionGranted(): Boolean = locationProvider.isLocationPermissionGranted()

}
