/*
 * Drives the home screen by tying Android lifecycle events, location permission results and user
 * taps to view-model calls, router navigation and system settings screens. On start it branches on
 * location permission. When granted, it asks the view model for closest-station data, the user
 * location and the locations. Otherwise it requests permission and waits for the granted or denied
 * callback on this same object. Every start then refreshes cards, customer and the rest, and logs
 * a home-screen view. Each new view state is rendered, and a state flagged as location-updated
 * first triggers another locations load.
 */
package com.talronor.clm.mobile.bp.home.presentation

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.home.BpHomeContract
import com.talronor.clm.mobile.bp.home.BpHomeContract.BpHomeScreenRoute
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobile.bp.util.CLMChromeCustomTabs
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.location.LocationContract

/**
 * Implements the location listener so it can pass itself to requestLocationPermission; the
 * navigation methods each push one route on the router, wrapping the clicked code, id or location
 * id in that route.
 */
class BpHomePresenter(
    val view:                           BpHomeContract.BpHomeView,
    viewModel:                          BpHomeContract.BpHomeViewModel,
    val router:                         Architecture.Router,
    private val locationProvider:       BpLocationContract.BpLocationProvider,
    private val analytics:              ClmAnalytics,
    private val callbacksHandler:       Architecture.CLMCallbacksHandler,
    uiEventHandler:                     Architecture.UiEventHandler,
    @Suppress("MemberVisibilityCanBePrivate")
    val uiEventResolver:                Architecture.UiEventResolver
): BasePresenter<BpHomeContract.BpHomeViewState, BpHomeContract.BpHomeViewModel>(viewModel, uiEventHandler),
    BpHomeContract.BpHomePresenter, LocationContract.LocationProvider.Listener {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Registered on create and removed in onDestroy, so the provider is attached only between
        // those two events.
        callbacksHandler.addCallback(locationProvider)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(){
        // Runs on every resume, including the return from the settings screens opened below.
        viewModel.setGeoPermission()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (locationProvider.isLocationPermissionGranted()) {
            viewModel.locationPermissionGranted(true)
            viewModel.refreshClosestStationData()
            viewModel.getUserLocation()
            viewModel.getLocations()
        } else {
            viewModel.locationPermissionGranted(false)
            // The outcome arrives later through onLocationPermissionGranted or
            // onLocationPermissionDenied.
            locationProvider.requestLocationPermission(this@BpHomePresenter)
        }
        // These refreshes run whatever the permission state is.
        viewModel.updateCards(true)
        viewModel.updateCustomer(true)
        viewModel.updateAll()

        analytics.logView(
            BpGoogleAnalyticsClassName.HOME_SCREEN.first,
            BpGoogleAnalyticsClassName.HOME_SCREEN.second
        )
    }


    override fun goToLoginScreen() {
        router.nextScreen(BpHomeScreenRoute.BpHomeLoginRoute)
    }

    override fun goToRegisterScreen() {
        router.nextScreen(BpHomeScreenRoute. BpHomeRegisterRoute)
    }

    override fun goToCardScreen() {
        router.nextScreen(BpHomeScreenRoute.BpHomeCardRoute)
    }

    override fun onMoreRewardsClicked() {
        router.nextScreen(BpHomeScreenRoute.BpHomeMoreRewardsRoute)
    }

    override fun onRewardClicked(code: String) {
        router.nextScreen(BpHomeScreenRoute.BpHomeRewardDetailsRoute(code))
    }

    override fun onMoreOffersClicked() {
        router.nextScreen(BpHomeScreenRoute.BpHomeMoreMarketingOffersRoute)
    }

    override fun onOfferClicked(id: String) {
        router.nextScreen(BpHomeScreenRoute.BpHomeMarketingOfferDetailsRoute(id))
    }



    override fun onLocationClicked(id: Long) {
        router.nextScreen(BpHomeScreenRoute.BpHomeLocationRoute(BpLocationContract.BpLocationDetails(id)))
    }

    override fun openPrivilegeWebsite(privilegeUrl: String?) {
        // A null URL opens nothing.
        privilegeUrl?.let {
            CLMChromeCustomTabs.launch(it, view.getContext(),
                toolbarColor = R.color.chrome_custom_tab_color
            )
        }
    }

    override fun onViewStateChanged(state: BpHomeContract.BpHomeViewState) {
        // A location update reloads the locations before rendering; the state itself is passed to
        // the view unchanged.
        if (state.isLocationUpdated) {
            viewModel.getLocations()
        }
        view.render(state)
    }

    override fun onLocationPermissionGranted() {
        // Same steps as the granted branch of onStart.
        viewModel.locationPermissionGranted(true)
        viewModel.refreshClosestStationData()
        viewModel.getUserLocation()
        viewModel.getLocations()
    }

    override fun onLocationPermissionDenied() {
        viewModel.locationPermissionGranted(false)
        // Without permission the user location and locations are not requested, but
        // closest-station data is still refreshed.
        viewModel.refreshClosestStationData()
    }

    override fun onGeolocationPermissionClicked() {
        val appSettingsIntent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package URI points the settings screen at this app, where the user can grant
            // location permission by hand.
            data = Uri.fromParts("package", view.getContext().packageName, null)
        }

        ContextCompat.startActivity(view.getContext(), appSettingsIntent, null)
    }

    /**
     * Reports whether the provider's location source is on; onGpsOffClicked opens the system
     * location settings for when it is not.
     */
    override fun isGpsEnabled() = locationProvider.isProviderEnabled()

    override fun onGpsOffClicked() {
        val settingsIntent = Intent().apply {
            action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        }

        ContextCompat.startActivity(view.getContext(), settingsIntent, null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Tracking stopped here is restarted by onStart only when permission is granted.
        viewModel.stopLocationTracking()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callbacksHandler.removeCallback(locationProvider)
    }

}
