/*
 * Keeps a location search screen's view state. It streams locations from the location use case and
 * turns each into a search entry with a prebuilt match string. It then filters by the typed query
 * and orders the results by name and distance. Each new list or device position reruns
 * filterLocations, which stores the query and the filtered result. Changes to the LOCATIONS filter
 * reach refreshLocations through a listener that init registers and onCleared removes.
 */
package com.talronor.clm.mobile.bp.location.presentation.search

import android.app.Application
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationConfiguration
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationSearchData
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationSearchViewState
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationUseCase
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpSearchLocation
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.location.util.LocationUtils
import com.talronor.clm.mobile.bp.util.extension.removeAccents
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract.SynchronizationUseCase
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.domain.user.UserContract.UserUseCase
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.FilterType
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class BpLocationSearchViewModel(val app: Application, val locationSearchData: BpLocationSearchData)
    : BaseViewModel<BpLocationSearchViewState>(app), BpLocationContract.BpLocationSearchViewModel {

    /**
     * Kept out of disposables so that each refresh cancels only the previous list stream; clear()
     * disposes it separately.
     */
    private var observeLocationsDisposable: Disposable? = null
    private val locationUseCase: BpLocationUseCase = app.injector().instance()
    private val synchronizationUseCase: SynchronizationUseCase = app.injector().instance()
    private val userUseCase: UserUseCase = app.injector().instance()
    private val locationConfiguration: BpLocationConfiguration = app.injector().instance()
    private var listener: FilterListener? = null

    init {
        setState(state.copy(isLogged = userUseCase.isLogged(), isFavouriteMode = locationSearchData.favouriteOnly))
        if (locationSearchData.favouriteOnly)
            checkFavouriteLocations()
        refreshLocations()
        // When the device position arrives, it is stored and the current query is filtered again
        // so that distances can use it.
        locationUseCase.getLastLocation()
                .subscribeWith(ViewModelSingleObserver<android.location.Location>(this, onSuccess = { location ->
                    setState(state.copy(lastKnownLocation = LatLng(location.latitude, location.longitude)))
                    filterLocations(state.query)
                })).addTo(disposables)

        listener = FilterListener()
        // Registered so that any change to the LOCATIONS filter reloads the list; the same
        // instance is kept for removal in onCleared.
        addFilterListener(FilterType.LOCATIONS, listener!!)
        getPartnersCode()
    }


    private fun getPartnersCode(){
        synchronizationUseCase.getParameter("SYS_MOBILE_BP_PRT_CODES")
                .subscribeWith(ViewModelObserver<ClmOptional<Parameter>>(this, onNext = { parameter ->
                    parameter.value?.let {
                        // The parameter value is split on commas, so "A,B" gives ["A", "B"]; a
                        // null value leaves partnerCodes unchanged.
                        setState(state.copy(partnerCodes = it.value.split(",")))
        }

                }))
                .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters the listener so that later filter changes no longer call refreshLocations on
        // this cleared model.
        listener?.let { removeFilterListener(FilterType.LOCATIONS, it) }
    }

    override fun clear() {
        super.clear()
        observeLocationsDisposable?.dispose()
    }

    /**
     * Loads only the locations that match the favourite predicate; isFavouriteLocation becomes
     * true when at least one exists.
     */
    private fun checkFavouriteLocations() {
        val filterPredicate = CLMFilterPredicate()
        filterPredicate.typesFilter.add(LocationUtils.locationFavouriteFilterPredicate())
        locationUseCase.getLocationList(filterPredicate)
                .subscribeWith(ViewModelSingleObserver<List<BpLocationDataContract.BpLocation>>(this, onSuccess = { locations ->
                    setState(state.copy(isFavouriteLocation = locations.isNotEmpty()))
                })).addTo(disposables)
    }

    override fun refreshLocations() {
        val locationFilter = filterSingleton.filters[FilterType.LOCATIONS]
        setState(state.copy(activeFilter = locationFilter?.activeFilterCount ?: 0))

        // Disposing first keeps one live list subscription, so an older stream cannot overwrite
        // the newer filter's results.
        observeLocationsDisposable?.dispose()
        // Each emitted list replaces both locations and filteredLocations and resets the distance
        // flag so that filter recomputes distances. The current query is then reapplied.
        observeLocationsDisposable = locationUseCase
                .observeLocationList(filterSingleton.filters[FilterType.LOCATIONS]?.predicate, locationSearchData.favouriteOnly)
                .map {
                    it.map {
                        // Missing coordinates become 0.0, and distance starts at 0.0, which makes
                        // filter compute it on the first pass.
                        BpSearchLocation(it.id, it.name, it.address?.street, it.address?.city, it.address?.countryName, it.address?.house, it.address?.apartmentNumber, it.address?.postalCode, it.address?.latitude
                                ?: 0.0, it.address?.longitude ?: 0.0, createSearchData(it), 0.0, it.isFavourite, it.partnerCode, it.address?.addressLine1, it.address?.addressLine2, it.address?.addressLine3)
                    }
                }
                .subscribeWith(ViewModelObserver<List<BpSearchLocation>>(this, onNext = { locations ->
                    setState(state.copy(locations = locations, filteredLocations = locations, distanceCalculatedWithLastKnownLocation = false))
                    filterLocations(state.query)
                }))
    }

    override fun filterLocations(query: String) {
        // Accents are stripped only for matching; state keeps the query as typed. Errors are
        // posted as ErrorResult and logged.
        filter(query.removeAccents()).subscribeBy(
                onComplete = {
                }, onError = {
            postEvent(ErrorResult(it))
            ClmLogger.log(it.message!!)
        }, onNext = { locations ->
            setState(state.copy(query = query, filteredLocations = locations))
        }
        ).addTo(disposables)
    }

    override var shouldShowKeyboard: Boolean
        get() = state.shouldShowKeyboardOnReturn
        set(value) {
            setState(state.copy(shouldShowKeyboardOnReturn = value))
        }

    /**
     * Runs when subscribed and reads state directly. It sets
     * distanceCalculatedWithLastKnownLocation on state itself rather than through setState.
     */
    private fun filter(query: String): Observable<List<BpSearchLocation>> {
        return Observable.fromCallable {
            var shouldRecalculateDistance: Boolean = false
            var lastKnownLocation: LatLng
            val locations = state.locations
            if (state.lastKnownLocation != null) {
                // Distances are recalculated once, when a known location first meets a non-empty list
                if (!state.distanceCalculatedWithLastKnownLocation && !locations.isNullOrEmpty()) {
                    shouldRecalculateDistance = true
                    state.distanceCalculatedWithLastKnownLocation = true
                }
                lastKnownLocation = state.lastKnownLocation!!
            } else {
                // Without a known position, distances are measured from the configured unknown
                // coordinates.
                lastKnownLocation = LatLng(locationConfiguration.unknownLatitude, locationConfiguration.unknownLongitude)
            }

            // Every space-separated token must occur in searchData, ignoring case, so "main lon"
            // matches "Shop Main Street London". An empty query splits to one empty token, which
            // every entry contains, so all entries pass; null locations give an empty list.
            // Results are sorted by name and then with LocationDistanceComparator, and because
            // sortedWith is stable, equal comparisons keep name order.
            locations?.filter { location ->
                query.split(" ").all {
                    location.searchData.contains(it, true)
                }
            }?.map {
                // A distance of 0.0 is always recomputed; any other distance is kept unless the
                // flag asked for recalculation.
                if (it.distance == 0.0 || shouldRecalculateDistance)
                    it.distance = LocationUtils.simpleDistanceBetweenLocations(
                            lastKnownLocation.latitude, lastKnownLocation.longitude, it.latitude, it.longitude)
                it
            }?.sortedBy { it.name }?.sortedWith(LocationDistanceComparator) ?: emptyList()
        }
    }

    /**
     * Joins the name with each non-empty address line, city, country and postal code, separated by
     * spaces; street and house are left out. For example, "Depot" with city "Oslo" and postal code
     * "0150" gives "Depot Oslo 0150".
     */
    private fun createSearchData(location: BpLocationDataContract.BpLocation): String {
        val builder = StringBuilder()
        builder.append(location.name)
        location.address?.let { address ->
            address.addressLine1.takeIf { it.isNotEmpty() }?.let { builder.append(" $it") }
            address.addressLine2.takeIf { it.isNotEmpty() }?.let { builder.append(" $it") }
            address.addressLine3.takeIf { it.isNotEmpty() }?.let { builder.append(" $it") }
            address.city.takeIf { it.isNotEmpty() }?.let { builder.append(" $it") }
            address.countryName.takeIf { it.isNotEmpty() }?.let { builder.append(" $it") }
            address.postalCode.takeIf { it.isNotEmpty() }?.let { builder.append(" $it") }
        }
        // Accents are removed here too, so the stored text and the stripped query are compared in
        // the same form.
        return builder.toString().removeAccents()
    }


    override fun getDefaultViewState(): BpLocationSearchViewState {
        return BpLocationSearchViewState()
    }

    inner class FilterListener : BaseViewModel.FilterChangeListener {
        override fun onFilterChanged() {
            refreshLocations()
        }
    }
}
