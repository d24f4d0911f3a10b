/*
 * Holds the state for a searchable list of locations, sorted by distance from the device's last
 * known position. On construction it records login status and favourite mode, subscribes to the
 * location list under the current LOCATIONS filter, and requests the last known position. Each
 * list emission becomes search rows with accent-stripped search text, is stored in state, and is
 * passed through filterLocations with the current query. A new position or a change to the
 * LOCATIONS filter (via FilterListener) triggers the same path. filter computes distances, keeps
 * rows matching every query word, and orders them.
 */
package com.talronor.clm.mobile.bp.location.presentation.favourite

import android.app.Application
import android.location.Location
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.location.util.LocationUtils
import com.talronor.clm.mobile.bp.util.extension.removeAccents
import com.talronor.clm.mobileapp.core.domain.user.UserContract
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

class BpLocationsFavouriteViewModel(
    val app: Application,
    val locationSearchData: BpLocationContract.BpLocationSearchData
) : BaseViewModel<BpLocationContract.BpLocationFavouriteViewState>(app), BpLocationContract.BpLocationFavouriteViewModel {
    /**
     * The three use cases and the configuration are resolved from the app's Kodein injector when
     * the view model is constructed.
     */
    private val locationUseCase: BpLocationContract.BpLocationUseCase = app.injector().instance()
    private val userUseCase: UserContract.UserUseCase = app.injector().instance()
    private val locationConfiguration: BpLocationContract.BpLocationConfiguration = app.injector().instance()

    private var listener: FilterListener? = null
    /**
     * This subscription is kept apart from disposables so refreshLocations can swap it. It is only
     * released in clear.
     */
    private var observeLocationsDisposable: Disposable? = null

    init {
        state = state.copy(
            isLogged = userUseCase.isLogged(),
            isFavouriteMode = locationSearchData.favouriteOnly
        )

         // Only favourite mode checks whether any favourite location exists at all.
         if (locationSearchData.favouriteOnly) {
             checkFavouriteLocations()
         }

        refreshLocations()

        locationUseCase.getLastLocation()
            .subscribeWith(ViewModelSingleObserver<Location>(this) { location ->
                state = state.copy(lastKnownLocation = LatLng(location.latitude, location.longitude))
                // Re-running the filter lets filter notice the new position and recompute every
                // row's distance once.
                filterLocations(state.query)
            } ).addTo(disposables)

        listener = FilterListener()
        // The instance is kept in a field so onCleared can unregister the same object.
        addFilterListener(FilterType.LOCATIONS, listener!!)
    }

    override fun onCleared() {
        super.onCleared()
        listener?.let { removeFilterListener(FilterType.LOCATIONS, it) }
    }

    override fun clear() {
        super.clear()
        observeLocationsDisposable?.dispose()
    }

    private fun checkFavouriteLocations() {
        // The predicate carries only the favourite type filter, so isFavouriteLocation is true
        // when at least one favourite exists.
        locationUseCase.getLocationList(CLMFilterPredicate().apply {
            typesFilter.add(LocationUtils.locationFavouriteFilterPredicate())
        }).subscribeWith(ViewModelSingleObserver(this) { locations ->
            state = state.copy(isFavouriteLocation = locations.isNotEmpty())
        }).addTo(disposables)
    }

    private fun refreshLocations() {
        // activeFilter falls back to 0 when no LOCATIONS filter is registered.
        state = state.copy(activeFilter = filterSingleton.filters[FilterType.LOCATIONS]?.activeFilterCount ?: 0)

        // The previous stream is disposed first, so after a filter change only one list
        // subscription writes to state.
        observeLocationsDisposable?.dispose()
        observeLocationsDisposable = locationUseCase.observeLocationList(
            filterSingleton.filters[FilterType.LOCATIONS]?.predicate,
            locationSearchData.favouriteOnly
        )
            .map { locations: List<BpLocationDataContract.BpLocation> ->
                locations.map { location ->
                   with(location.address) {
                        // A location without an address gets null text fields and coordinates of
                        // 0.0. The sort in filter treats 0.0 as having no position. A distance of
                        // 0.0 makes filter compute it.
                        BpLocationContract.BpSearchLocation(
                            id = location.id,
                            name = location.name,
                            street = this?.street,
                            city = this?.city,
                            countryName = this?.countryName,
                            house = this?.house,
                            apartmentNumber = this?.apartmentNumber,
                            postalCode = this?.postalCode,
                            latitude = this?.latitude ?: 0.0,
                            longitude = this?.longitude ?: 0.0,
                            searchData = createSearchData(location),
                            distance = 0.0,
                            isFavourite = location.isFavourite,
                            partnerCode = location.partnerCode,
                            addressLine1 = this?.addressLine1,
                            addressLine2 = this?.addressLine2,
                            addressLine3 = this?.addressLine3
                        )
                    }
                }
            }.subscribeWith(ViewModelObserver(this) { searchLocations ->
                state = state.copy(
                    locations = searchLocations,
                    filteredLocations = searchLocations,
                    distanceCalculatedWithLastKnownLocation = false
                )
                // The flag is cleared so these fresh rows get distances from the last known
                // position, not the configured fallback.
                filterLocations(state.query)
            })
    }

    override fun filterLocations(query: String) {
        // searchData is accent-stripped, so the query is stripped too. State keeps the raw query,
        // and later re-filters strip it again.
        filter(removeAccents(query))
            .subscribeBy(
                onComplete = { },
                onError = { throwable ->
                    postEvent(ErrorResult(throwable))
                    ClmLogger.log(throwable.message!!)
                },
                onNext = { searchLocations ->
                    state = state.copy(
                        query = query,
                        filteredLocations = searchLocations
                    )
                }
            ).addTo(disposables)
    }

    /**
     * Mirrors shouldShowKeyboardOnReturn in state.
     */
    override var shouldShowKeyboard: Boolean
        get() = state.shouldShowKeyboardOnReturn
        set(value) {
            state = state.copy(shouldShowKeyboardOnReturn = value)
        }

    override fun getDefaultViewState(): BpLocationContract.BpLocationFavouriteViewState {
        return BpLocationContract.BpLocationFavouriteViewState()
    }

    private fun filter(query: String): Observable<List<BpLocationContract.BpSearchLocation>> {
        // fromCallable reads state when the Observable is subscribed, not when filter is called.
        return Observable.fromCallable {
            val searchLocations: List<BpLocationContract.BpSearchLocation>? = state.locations
            var shouldRecalculateDistance = false
            // Without a known position, distances are measured from the configured unknown
            // coordinates.
            val lastKnownLocation: LatLng = if (state.lastKnownLocation == null) {
                LatLng(locationConfiguration.unknownLatitude, locationConfiguration.unknownLongitude)
            } else {
                // With an empty list the flag stays false, so the next non-empty emission still
                // triggers one full recalculation. The flag is set directly on the current state
                // object.
                if (!state.distanceCalculatedWithLastKnownLocation && searchLocations.isNullOrEmpty().not()) {
                    shouldRecalculateDistance = true
                    state.distanceCalculatedWithLastKnownLocation = true
                }
                state.lastKnownLocation!!
            }

            // Each space-separated word must appear in searchData, ignoring case. For example,
            // "main oslo" keeps a row only if both words occur. An empty query splits to one empty
            // word, which every row contains.
            searchLocations?.filter { location ->
                (query.split(" ").forEach { searchRange ->
                    if (!location.searchData.contains(searchRange, true)) return@filter false
                })
                true
            }?.run {
                // Rows are changed in place, so the rows held in state.locations also keep the
                // computed distance.
                map { location ->
                    if (location.distance == 0.0 || shouldRecalculateDistance) {
                        location.distance = LocationUtils.simpleDistanceBetweenLocations(
                            lastKnownLocation.latitude, lastKnownLocation.longitude, location.latitude, location.longitude
                        )
                    }
                    location
                }.sortedBy { location ->
                    location.name
                }.sortedWith(Comparator { location, otherLocation ->
                    when {
                        // If this row's latitude and the other row's longitude are both non-zero,
                        // the rows are ordered by distance. If both are zero, they are equal. A
                        // zero latitude on this row puts it after the other row. Otherwise it goes
                        // before.
                        location.latitude != 0.0 && otherLocation.longitude != 0.0 ->
                            location.distance.compareTo(otherLocation.distance)
                        location.latitude == 0.0 && otherLocation.longitude == 0.0 -> 0
                        location.latitude == 0.0 -> 1
                        else -> -1
                    }
                })
            } ?: emptyList()
        }
    }

    /**
     * Builds the text matched by filter: the name followed by each non-empty address part, each
     * preceded by a space, then passed through removeAccents. For example, name "Depot",
     * addressLine1 "Main St" and city "Oslo", with the rest empty, give "Depot Main St Oslo".
     * Nothing is appended when the address is null.
     */
    private fun createSearchData(location: BpLocationDataContract.BpLocation): String {
        val fullName: String = StringBuilder().apply {
            append(location.name)

            location.address?.run {
                if (addressLine1.isNotEmpty()) {
                    append(" $addressLine1")
                }
                if (addressLine2.isNotEmpty()) {
                    append(" $addressLine2")
                }
                if (addressLine3.isNotEmpty()) {
                    append(" $addressLine3")
                }
                if (city.isNotEmpty()) {
                    append(" $city")
                }
                if (countryName.isNotEmpty()) {
                    append(" $countryName")
                }
                if (postalCode.isNotEmpty()) {
                    append(" $postalCode")
                }
            }
        }.toString()

        return removeAccents(fullName)
    }

    inner class FilterListener : BaseViewModel.FilterChangeListener {
        /**
         * Any change to the LOCATIONS filter rebuilds the list subscription with the new predicate
         * and active-filter count.
         */
        override fun onFilterChanged() {
            refreshLocations()
        }
    }
}
