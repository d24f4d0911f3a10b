/*
 * Builds the journey map screen state by loading the planner's route points, then every location,
 * then, on an IO thread, keeping the ids of locations that lie within nearbyRadius meters of that
 * route. It also takes a radius parameter and a location-type dictionary from synchronization, the
 * device's last location and, on demand, a driving distance between two points. Each callback
 * writes through setState(getState().copy(...)), so it changes only the fields it names and keeps
 * the rest. The init block subscribes in a fixed order, but the results arrive asynchronously.
 * Most subscriptions go into disposables; the filter job is held separately so that each new run
 * can cancel the previous one.
 */
package com.talronor.clm.mobile.bp.location.presentation.planner

import android.app.Application
import android.location.Location
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpDrivingDistanceUseCase
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpJourneyMapViewState
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpJourneyPlannerLocation
import com.talronor.clm.mobile.bp.util.dictionary.data.model.BpDictionary
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationUseCase
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract.Response.BpGoogleMatrix
import com.talronor.clm.mobile.bp.util.extension.getCoordsString
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract.SynchronizationUseCase
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class BpJourneyMapViewModel(val app: Application) : BaseViewModel<BpJourneyMapViewState>(app), BpLocationContract.BpJourneyMapViewModel {

    companion object {
        /**
         * Tolerance in meters for the route filter, used until the LOCATION_NEARBY_RADIUS
         * parameter supplies a different whole number.
         */
        const val DEFAULT_LOCATION_RADIUS = 1000
    }

    private val locationUseCase: BpLocationUseCase = app.injector().instance()
    private val synchronizationUseCase: SynchronizationUseCase = app.injector().instance()
    private val drivingDistanceUseCase: BpDrivingDistanceUseCase = app.injector().instance()
    /**
     * Keys passed to the synchronization use case to look up the dictionary and the parameter.
     */
    private val LOCATION_TYPES = "LOCATION_TYPES"
    private val LOCATION_NEARBY_RADIUS = "LOCATION_NEARBY_RADIUS"
    private val mapApiKey = app.resources.getString(R.string.google_maps_key)

    /**
     * Changed only by the parameter subscription in init, and read inside the background filter
     * job.
     */
    private var nearbyRadius = DEFAULT_LOCATION_RADIUS

    /**
     * Held outside disposables so that filterNearbyLocationsInBackground can dispose and replace
     * it on each run; clear() disposes it separately for the same reason.
     */
    private var nearbyLocationDisposable: Disposable? = null

    init {
        synchronizationUseCase
            .getParameter(LOCATION_NEARBY_RADIUS)
            .subscribeWith(ViewModelObserver<ClmOptional<Parameter>>(this,
                onNext = {
                    it.value?.let { parameter->
                        parameter.value?.toInt()?.let { radius ->
                            if (radius != nearbyRadius) {
                                // A refresh runs only when the radius changes: "1000" matches the
                                // default and does nothing, while "500" reloads the list and
                                // filters again at 500 m.
                                nearbyRadius = radius
                                refreshNearbyLocations()
                            }
                        }
                    }
                }))
            .addTo(disposables)

        synchronizationUseCase
            .getDictionary(LOCATION_TYPES)
            .subscribeWith(object : DisposableObserver<List<Dictionary>>() {
                override fun onComplete() {
                    ClmLogger.log("get dictionary completed")
                }

                override fun onNext(locationTypeList: List<Dictionary>) {
                    // Stores the dictionary entries as the location types for the view and clears
                    // the progress flag.
                    setState(getState().copy(showProgress = false, locationTypeList = locationTypeList as List<BpDictionary>))
                }

                override fun onError(error: Throwable) {
                    ClmLogger.log(error.toString())
                }
            })
            .addTo(disposables)

        // The route is requested first because its success handler starts refreshNearbyLocations,
        // and the filter reads directionsDetails from state.
        getDirectionsDetails()
        getCurrentLocation()
    }

    override fun getDefaultViewState(): BpJourneyMapViewState = BpJourneyMapViewState()

    /**
     * Besides the base cleanup, disposes the filter job, which was never added to disposables.
     */
    override fun clear() {
        super.clear()
        nearbyLocationDisposable?.dispose()
    }

    /**
     * On success, stores the route points as directionsDetails and then refreshes the nearby
     * locations; on error, only the loading flags are reset and no location list is requested.
     */
    private fun getDirectionsDetails() {
        locationUseCase.getJourneyPlannerLatLng()
            .subscribeBy(
                onError = {
                    setState(getState().copy(locationsLoading = false, showProgress = false))
                },onSuccess = {
                    setState(
                        getState().copy(
                            refreshLocation = false,
                            showProgress = true,
                            directionsDetails = it
                        )
                    )
                    refreshNearbyLocations()
                })
            .addTo(disposables)
    }

    /**
     * Also runs whenever the radius parameter changes. It flags loading, stores the full list, and
     * passes that list on to the filter.
     */
    private fun refreshNearbyLocations() {
        setState(getState().copy(locationsLoading = true, showProgress = false))
        locationUseCase.getLocationList()
            .subscribeBy(
                onError = {
                    setState(getState().copy(locationsLoading = false, showProgress = false))
                }, onSuccess = {
                    setState(
                        getState().copy(
                            refreshLocation = false,
                            showProgress = false,
                            locations = it
                        )
                    )
                    filterNearbyLocationsInBackground(it)
                }
            )
            .addTo(disposables)
    }

    private fun filterNearbyLocationsInBackground(locations: List<BpLocationDataContract.BpLocation>) {
        // Cancels any filter run still in flight, so a result computed from an older list or
        // radius cannot overwrite a newer one.
        nearbyLocationDisposable?.dispose()
        val journeyPlannerLocations: MutableList<BpJourneyPlannerLocation> = mutableListOf()
        // Locations without an address have no coordinates and are left out of the filter
        // entirely.
        locations.forEach { loc ->
            loc.address?.let { address ->
                journeyPlannerLocations.add(
                BpJourneyPlannerLocation(loc.id,address.latitude,address.longitude))
            }
        }
        // fromCallable runs the whole scan on the io scheduler and delivers its single list on the
        // main thread.
        nearbyLocationDisposable =  Observable
            .fromCallable{
                // ids of locations lying within nearbyRadius meters of the route
                val nearbyLocationCodes = mutableListOf<Long>()
                // The route and the radius are read while the job runs, not when it is created.
                journeyPlannerLocations.forEach {location ->
                    if (PolyUtil.isLocationOnPath(
                            LatLng(location.latitude, location.longitude),
                            getState().directionsDetails,
                            true,
                            nearbyRadius.toDouble()
                        )) {
                        // isLocationOnPath is called with geodesic true and the radius as
                        // tolerance: at 1000 m, a location 800 m from the route is kept and one
                        // 1200 m away is dropped.
                        nearbyLocationCodes.add(location.locationId)
                    }

                }
                nearbyLocationCodes
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<List<Long>>() {
                // fromCallable emits one list and then completes, so onNext always comes before
                // this; here the loading flags are cleared after the ids are published.
                override fun onComplete() {
                    setState(getState().copy(locationsLoading = false, showProgress = false))
                    ClmLogger.log("filterNearbyLocationsInBackground completed")
                }

                // refreshLocation true tells the view to redraw with the new set of nearby ids.
                override fun onNext(nearbyLocationCodes: List<Long>) {
                    setState(
                        getState().copy(
                            nearbyLocationIds = nearbyLocationCodes,
                            refreshLocation = true,
                            showProgress = true
                        )
                    )
                }

                override fun onError(error: Throwable) {
                    setState(getState().copy(locationsLoading = false, showProgress = false))
                    ClmLogger.log("filterNearbyLocationsInBackground$error")
                }
            })
    }

    /**
     * Converts the last known location to LatLng; on failure, currentLocation is set to null so
     * that no stale position remains.
     */
    override fun getCurrentLocation() {
        locationUseCase.getLastLocation()
            .subscribeWith(object : DisposableSingleObserver<Location>() {
                override fun onSuccess(t: Location) {
                    setState(getState().copy(showProgress = false, currentLocation = LatLng(t.latitude, t.longitude)))
                }

                override fun onError(e: Throwable) {
                    setState(getState().copy(showProgress = false, currentLocation = null))
                }
            })
            .addTo(disposables)
    }

    /**
     * Sends a single origin and a single destination, as coordinate strings, together with the
     * maps key; on error the failure is only logged and any earlier drivingDistance stays in
     * state.
     */
    override fun getDrivingDistance(currentLocation: LatLng, location: LatLng) {
        drivingDistanceUseCase
            .getDrivingDistance(listOf(currentLocation.getCoordsString()), listOf(location.getCoordsString()), mapApiKey, app.applicationContext)
            .subscribeWith(object : DisposableSingleObserver<BpGoogleMatrix.BpDrivingDistance>() {
                override fun onSuccess(t: BpGoogleMatrix.BpDrivingDistance) {
                    setState(getState().copy(drivingDistance = t, showProgress = false))
                }

                override fun onError(e: Throwable) {
                    ClmLogger.log(e.toString())
                }
            })
            .addTo(disposables)
    }

    /**
     * Removes the distance shown for the previously selected location.
     */
    override fun clearDrivingDistance() {
        setState(getState().copy(drivingDistance = null, showProgress = false))
    }
}
