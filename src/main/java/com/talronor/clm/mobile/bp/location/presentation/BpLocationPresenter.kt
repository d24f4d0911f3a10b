/*
 * Drives the location map screen by turning view clicks into router navigation and view-model
 * state into map calls. Click streams are subscribed once in the constructor, and lifecycle
 * callbacks register the location provider, log analytics and handle location permission. Each
 * state emitted by the view model goes through onViewStateChanged, which runs one map action per
 * state. Saved camera position, zoom and current location are read from, and sometimes written
 * directly to, viewModel.state, so later calls see values that earlier ones stored.
 */
package com.talronor.clm.mobile.bp.location.presentation

import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationDetails
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationProvider
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationRoutes
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationRoutes.BpLocationFavouriteRoute
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationRoutes.BpLocationFilterRoute
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationRoutes.BpLocationJourneyPlannerRoute
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationRoutes.BpLocationSearchRoute
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationSearchData
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationView
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationViewModel
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationViewState
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.location.util.LocationUtils
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture.CLMCallbacksHandler
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.location.LocationContract
import com.google.android.gms.maps.model.LatLng

import io.reactivex.rxkotlin.addTo

class BpLocationPresenter(
		val view: BpLocationView,
		viewModel: BpLocationViewModel,
		private val router: Router,
		private val analytics: ClmAnalytics,
		val uiEventHandler: UiEventHandler,
		val locationProvider: BpLocationProvider,
		val callbacksHandler: CLMCallbacksHandler) :
		BasePresenter<BpLocationViewState, BpLocationViewModel>(viewModel, uiEventHandler), BpLocationContract.BpLocationPresenter, LocationContract.LocationProvider.Listener {


	init {
		// Each click stream calls a navigation method, and every subscription is collected in
		// disposables.
		view.onSearchPressed().subscribe { navigateToSearch() }.addTo(disposables)
		view.onFavouritePressed().subscribe { navigateToFavouriteSearch() }.addTo(disposables)
		// The filter flag is read from the state at each click, not at construction, so the route
		// reflects the current offer filter.
		view.onFilterIconPressed().subscribe { navigateToFilter(viewModel.state.isOfferFilter) }.addTo(disposables)
		view.onJourneyIconPressed().subscribe { navigateToJourneyPlanner() }.addTo(disposables)
	}


	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	fun onCreate() {
		// The provider is added here and removed in onDestroy, so these two calls must stay
		// paired.
		callbacksHandler.addCallback(locationProvider)
	}


	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	fun onStart() {
		analytics.logView(BpGoogleAnalyticsClassName.LOCATIONS_MAP.first, BpGoogleAnalyticsClassName.LOCATIONS_MAP.second)
		// Permission is checked on every start; the presenter passes itself as the listener, so
		// onLocationPermissionGranted or onLocationPermissionDenied runs when the user answers.
		if (!locationProvider.isLocationPermissionGranted())
			locationProvider.requestLocationPermission(this)
		else
			view.showUserLocation()
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	fun onDestroy() {
		view.onMapDestroy()
		view.clearMap()
		callbacksHandler.removeCallback(locationProvider)
	}


	override fun onViewStateChanged(state: BpLocationViewState) {
		with(state) {
			// The branches exclude each other, so only one action runs per state. For example, a
			// state with navigateToCurrentLocation, a non-null currentLocation and a
			// drivingDistance only moves the map, and the distance is not shown for that state.
			if (navigateToCurrentLocation && currentLocation != null) {
				if(navigateToCurrentLocationWithAnimation)
					view.moveMapWithAnimationTo(currentLocation, null)
				else
					view.moveMapToLocationWithNearestLocation(currentLocation, locations)
			}
			else if (drivingDistance != null) view.updateDrivingDistance(drivingDistance)
			else if (renderView) view.render(state)
		}
	}


	override fun renderView() {
		// Called once the map is ready: the stations already loaded are drawn, even when a later
		// location or dictionary update reset refreshLocation before the map arrived.
		view.render(viewModel.state.copy(refreshLocation = viewModel.state.locationsLoaded))
	}


	override fun myLocationClicked() {
		viewModel.getCurrentLocation(navigateToCurrent = true, withAnimation = true)
	}

	override fun navigateToDetails(locationId: Long) {
		router.nextScreen(BpLocationRoutes.BpLocationDetailsRoute(
				location = BpLocationDetails(locationId)
		))
	}



	private fun navigateToSearch() {
		router.nextScreen(BpLocationSearchRoute(BpLocationSearchData()))
	}

	private fun navigateToFavouriteSearch() {
		router.nextScreen(BpLocationFavouriteRoute(BpLocationSearchData(favouriteOnly = true)))
	}

	private fun navigateToFilter(offerFilter: Boolean) {
		if(offerFilter)
			router.nextScreen(BpLocationFilterRoute(100))
		else
			router.nextScreen(BpLocationFilterRoute(0))
	}

	private fun navigateToJourneyPlanner() {
		router.nextScreen(BpLocationJourneyPlannerRoute)
	}

	override fun setLastSelectedPosition(position: LatLng?, zoom: Float?) {
		// These fields are written straight into the state without a view-model call;
		// lastOrMyPosition reads them later to restore the camera.
		viewModel.state.lastSelectedPosition = position
		viewModel.state.zoom = zoom
	}

	override fun lastOrMyPosition() {
		// With a saved position, the current location is still refreshed but not navigated to, and
		// the camera returns to the saved position and zoom; otherwise the map navigates to the
		// user's location.
		if (viewModel.state.lastSelectedPosition != null) {
			viewModel.getCurrentLocation(false)
			val lastPosition = viewModel.state.lastSelectedPosition!!
			view.moveMapTo(lastPosition, viewModel.state.zoom)
		} else viewModel.getCurrentLocation(true)
	}

	/**
	 * Looks up the type list in order and returns sflId of the first entry whose code matches; a
	 * null type or no match gives null.
	 */
	override fun getLocationImageId(locationType: String?): String? {
		if (locationType == null) return null
		viewModel.state.locationTypeList.forEach {
			if(it.code == locationType)
				return it.sflId
		}
		return null
	}

	/**
	 * A denial does nothing, so the map stays without the user location.
	 */
	override fun onLocationPermissionDenied() {
	}

	override fun onLocationPermissionGranted() {
		view.setLocationPermissionGranted()
		view.showUserLocation()
		// After permission is granted, the map shows the user and the view model is asked to
		// navigate there.
		viewModel.getCurrentLocation(navigateToCurrent = true)
	}

	override fun isLocationPermissionGranted(): Boolean {
		return locationProvider.isLocationPermissionGranted()
	}

	override fun openMapWithLocation(location: BpLocationDataContract.BpLocation) {
		// The destination is the address coordinates, and the intent is limited to the Maps app
		// package; the resolveActivity check means nothing happens when no activity can handle it.
		val gmmIntentUri = Uri.parse("google.navigation:q=${location.address?.latitude},${location.address?.longitude}")
		val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
		mapIntent.setPackage("com.google.android.apps.maps")
		if (mapIntent.resolveActivity(view.getContext().packageManager) != null) {
			ContextCompat.startActivity(view.getContext(), mapIntent, null)
		}
	}

	override fun getDrivingDistance(location: LatLng) {
		// No distance request is made until a current location is known.
		viewModel.state.currentLocation?.let {
			viewModel.getDrivingDistance(it, location)
		}
	}

	override fun clearDrivingDistance() {
		viewModel.clearDrivingDistance()
	}

	override fun clearShowProgress() {
		viewModel.clearShowProgress()
	}

	override fun calculateDistanceToLocation(location: BpLocationDataContract.BpLocation) {
		// The distance is set only when both the current location and both address coordinates
		// exist; otherwise the view is left unchanged.
		viewModel.state.currentLocation?.let {
		if(location.address?.latitude != null && location.address?.longitude != null) {
				view.setLocationDistance(LocationUtils.formattedSimpleDistanceBetweenLocations(
					latitude1 = it.latitude,
					longitude1 = it.longitude,
					latitude2 = location.address!!.latitude!!,
					longitude2 = location.address!!.longitude!!
				))
			}
		}
	}
}
