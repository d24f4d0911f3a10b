/*
 * Drives the screen that detects the nearest station from the device location and lets the user
 * confirm or pick one. View clicks and lifecycle callbacks come in here and become view-model
 * refreshes, router navigation and analytics view events. The view model's state flows back
 * through onViewStateChanged to the view. The location provider is registered with the callbacks
 * handler on create and removed on destroy. Between those, each start checks the location
 * permission before any closest-station refresh.
 */
package com.talronor.clm.mobile.bp.station_detection.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.station_detection.BpStationDetectionContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.location.LocationContract

import io.reactivex.rxkotlin.addTo

class BpStationDetectionPresenter(
    val router: Architecture.Router,
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    val view: BpStationDetectionContract.BpStationDetectionView,
    viewModel: BpStationDetectionContract.BpStationDetectionViewModel,
    private val analytics: ClmAnalytics,
    val locationProvider: LocationContract.LocationProvider,
    val callbacksHandler: Architecture.CLMCallbacksHandler,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpStationDetectionContract.BpStationDetectionViewState, BpStationDetectionContract.BpStationDetectionViewModel>(viewModel, uiEventHandler),
    BpStationDetectionContract.BpStationDetectionPresenter, LocationContract.LocationProvider.Listener {

    init {

        // On continue, both analytics views are logged first. Routing only happens when the state
        // holds a selected id, so with no selection the click only produces analytics.
        view.onContinueClick().subscribe {

            analytics.logView(BpGoogleAnalyticsClassName.LOCATIONS_PICKER.first, BpGoogleAnalyticsClassName.LOCATIONS_PICKER.second)

            analytics.logView(BpGoogleAnalyticsClassName.STATION_DETECTION_SELECT_STATION.first, BpGoogleAnalyticsClassName.STATION_DETECTION_SELECT_STATION.second)

            // The selected id is written into the shared route object before it is handed to the
            // router, so the next screen receives it.
            viewModel.state.selectedItemId?.let { selectedItemId ->

                viewModel.route.id = selectedItemId

                router.nextScreen(viewModel.route)
            }
        }.addTo(disposables)

        // Retry restarts the loading animation and repeats the same closest-station lookup used on
        // start.
        view.onTryAgainClick().subscribe {
            view.renderAnimation()
            viewModel.refreshClosestStationData()
        }.addTo(disposables)

    }

    /**
     * Routes straight to the given id, bypassing the selection stored in the view-model state.
     */
    override fun returnLocation(id: Long) {
        viewModel.route.id = id
        router.nextScreen(viewModel.route)
    }

    override fun setSelectedItem(id: Long?) {
        viewModel.setSelectedItem(id)
    }


    override fun onViewStateChanged(state: BpStationDetectionContract.BpStationDetectionViewState) {
        // The flag is a nullable Boolean, so null and false both skip the failure event. Every
        // emitted state with the flag set logs it again.
        if (state.closestStationError == true) {
            sendClosestStationErrorAnalytics()
        }
        view.render(state)
    }

    override fun onLocationPermissionGranted() {
        view.renderAnimation()
        viewModel.refreshClosestStationData()
    }

    override fun onLocationPermissionDenied() {
        // With permission denied the data is still refreshed, but without the animation.
        viewModel.refreshClosestStationData()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Registered here and removed in onDestroy, so the provider receives callbacks only while
        // the screen exists.
        callbacksHandler.addCallback(locationProvider)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(BpGoogleAnalyticsClassName.STATION_DETECTION_CHECKING_POSITION.first, BpGoogleAnalyticsClassName.STATION_DETECTION_CHECKING_POSITION.second)

        analytics.logView(BpGoogleAnalyticsClassName.LOCATIONS_DETECTION.first, BpGoogleAnalyticsClassName.LOCATIONS_DETECTION.second)
        // Checked on every start. If permission is missing, this presenter is passed as the
        // listener, and the outcome arrives in onLocationPermissionGranted or
        // onLocationPermissionDenied.
        if (locationProvider.isLocationPermissionGranted()) {
            view.renderAnimation()
            viewModel.refreshClosestStationData()
        } else {
            locationProvider.requestLocationPermission(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The exit event depends on the view's final analytics state: EMPTY and MULTIPLE each log
        // one view, and any other state logs nothing.
        when(view.getAnalyticsState()){
            BpStationDetectionScreen.ViewState.EMPTY -> analytics.logView(BpGoogleAnalyticsClassName.STATION_DETECTION_NOT_AT_STATION.first, BpGoogleAnalyticsClassName.STATION_DETECTION_NOT_AT_STATION.second)
            BpStationDetectionScreen.ViewState.MULTIPLE -> analytics.logView(BpGoogleAnalyticsClassName.STATION_DETECTION_SELECT_STATION.first, BpGoogleAnalyticsClassName.STATION_DETECTION_SELECT_STATION.second)
            else -> {}
        }
        callbacksHandler.removeCallback(locationProvider)
        view.onMapDestroy()
    }

    private fun sendClosestStationErrorAnalytics() {
        analytics.logView(BpGoogleAnalyticsClassName.STATION_DETECTION_FAILED.first, BpGoogleAnalyticsClassName.STATION_DETECTION_FAILED.second)
    }

    override fun isLocationPermissionGranted(): Boolean {
        return locationProvider.isLocationPermissionGranted()
    }

    // Looks up the image id of the location type with the given code
    override fun getLocationImageId(typeCode: String?): String? {
        // A null code short-circuits to null. Otherwise the first list entry whose code matches
        // supplies its sflId, and no match also gives null.
        if (typeCode == null) {
            return null
        }
        for (dictionary in viewModel.state.locationTypeList) {
            if (typeCode == dictionary.code) {
                return dictionary.sflId
            }
        }
        return null
    }

}
