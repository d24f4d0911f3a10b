/*
 * Backs a map screen of locations: it loads the location-type dictionary, the last known device
 * position, the filtered location list and the partners into one immutable view state, replacing
 * it each time through setState(getState().copy(...)). Sync calls for locations and partners run
 * alongside the reads, and each emission of the location sync reloads the list. A FilterListener
 * registered for FilterType.LOCATIONS reloads the list whenever the filters change, and onCleared
 * unregisters it. Every subscription is added to disposables, and most state writes reset
 * refreshLocation and navigateToCurrentLocation so that the view acts on those flags only once.
 */
package com.talronor.clm.mobile.bp.location.presentation

import android.app.Application
import android.location.Location
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.partner.BpPartnerContract
import com.talronor.clm.mobile.bp.partner.data.model.BpPartnerDataContract
import com.talronor.clm.mobile.bp.util.dictionary.data.model.BpDictionary
import com.talronor.clm.mobile.bp.util.extension.getCoordsString
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.FilterType
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.google.android.gms.maps.model.LatLng
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.addTo

class BpLocationViewModel (val app: Application) : BaseViewModel<BpLocationContract.BpLocationViewState>(app),
    BpLocationContract.BpLocationViewModel {

    private val locationUseCase: BpLocationContract.BpLocationUseCase = injector(app).instance<BpLocationContract.BpLocationUseCase>()
    private val partnerUseCase: BpPartnerContract.BpPartnerUseCase = injector(app).instance<BpPartnerContract.BpPartnerUseCase>()
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = injector(app).instance<SynchronizationContract.SynchronizationUseCase>()
    private val drivingDistanceUseCase: BpLocationContract.BpDrivingDistanceUseCase = injector(app).instance<BpLocationContract.BpDrivingDistanceUseCase>()
    private val userUseCase: UserContract.UserUseCase = injector(app).instance<UserContract.UserUseCase>()
    /**
     * Dictionary keys passed to getDictionary in init.
     */
    private val DICTIONARY_LOCATION_TYPES = "LOCATION_TYPES"
    private val DICTIONARY_LOCATION_STATUSES = "LOCATION_STATUSES"
    /**
     * Read from resources once and sent with every driving-distance request.
     */
    private val mapApiKey: String = app.resources.getString(R.string.google_maps_key)
    /**
     * Holds the registered instance so that onCleared can remove that same listener.
     */
    private var listener : FilterListener? = null

    /**
     * Login status is read once, when the default state is built.
     */
    override fun getDefaultViewState() = BpLocationContract.BpLocationViewState(isLogged = userUseCase.isLogged())

    init {
        // Errors are not shown. Each emission replaces locationTypeList and clears the one-shot
        // refresh and navigation flags.
        synchronizationUseCase.getDictionary(DICTIONARY_LOCATION_TYPES)
            .subscribeWith(ViewModelObserver<List<Dictionary>>(this@BpLocationViewModel, showError = false, onNext = {
                setState(getState().copy(locationTypeList = it as List<BpDictionary>, refreshLocation = false, navigateToCurrentLocation = false))
            }))
            .addTo(disposables)

        // There is no onNext here, so the statuses are never written into the view state.
        synchronizationUseCase.getDictionary(DICTIONARY_LOCATION_STATUSES)
            .subscribeWith(ViewModelObserver<List<Dictionary>>(this@BpLocationViewModel, "LOCATION_STATUSES", showError = false))
            .addTo(disposables)


        // False stores the position without asking the view to move the map to it.
        getCurrentLocation(false)

        // The stored list is shown first. The sync then reloads it on each emission.
        refreshLocations()
        updateLocations()

        updatePartners()
        getPartners()

        // Registered after the initial loads have started, so later filter changes trigger
        // refreshLocations.
        listener = FilterListener()
        addFilterListener(FilterType.LOCATIONS, listener!!)
    }

    /**
     * Unregisters the listener before the base class clears the rest.
     */
    override fun onCleared() {
        listener?.let {
            removeFilterListener(FilterType.LOCATIONS, it)
        }
        super.onCleared()
    }

    /**
     * Any emitted Boolean, true or false, triggers a reload of the list.
     */
    private fun updateLocations() {
        locationUseCase.updateLocations()
            .subscribeWith(ViewModelObserver<Boolean>(this@BpLocationViewModel, showError = false, onNext = {
                refreshLocations()
            }))
            .addTo(disposables)
    }

    /**
     * The result is not written to state. Partner data reaches the view only through getPartners.
     */
    private fun updatePartners() {
        partnerUseCase.updatePartners()
            .subscribeWith(ViewModelCompletableObserver(this@BpLocationViewModel, "updatePartners", showError = false))
            .addTo(disposables)
    }

    /**
     * Each emission replaces the partner list without touching the other flags.
     */
    private fun getPartners() {
        partnerUseCase.getPartners()
            .subscribeWith(ViewModelObserver<List<BpPartnerDataContract.BpPartner>>(
                viewModel = this@BpLocationViewModel,
                TAG = "getPartners",
                onNext = {
                    setState(getState().copy(partners = it))
                }
            ))
            .addTo(disposables)
    }

    /**
     * Hides the empty view while a new list is loading.
     */
    private fun refreshLocations() {
        setState(getState().copy(showEmptyView = false))

        // Captured before the request and used in the callback. It is 0 when no LOCATIONS filter
        // is registered.
        val filterCount = (filterSingleton.filters[FilterType.LOCATIONS])?.activeFilterCount ?: 0

        // A missing filter entry passes a null predicate to getLocationList.
        locationUseCase.getLocationList((filterSingleton.filters[FilterType.LOCATIONS])?.predicate)
            .subscribeWith(ViewModelSingleObserver<List<BpLocationDataContract.BpLocation?>>(this@BpLocationViewModel, onSuccess = { locations ->
                if(filterCount > 0) {
                    // With active filters, for example a count of 2, the selected location is
                    // cleared and the FAB buttons are shown. With a count of 0, the selection is
                    // kept and the FABs are hidden. showEmptyView is true when no non-null
                    // locations remain.
                    setState(getState().copy(locations = locations.filterNotNull(), refreshLocation = true, activeFilter = filterCount, locationsLoaded = true, navigateToCurrentLocation = false, selectedLocation = null, shouldShowFabButtons = true, showEmptyView = locations.filterNotNull().isEmpty()))
                } else setState(getState().copy(locations = locations.filterNotNull(), refreshLocation = true, activeFilter = filterCount, locationsLoaded = true, navigateToCurrentLocation = false, shouldShowFabButtons = false, showEmptyView = locations.filterNotNull().isEmpty()))
            }))
            .addTo(disposables)
    }

    /**
     * On failure the current location is set to null and all navigation flags are cleared, so the
     * view has no position to move to.
     */
    override fun getCurrentLocation(navigateToCurrent: Boolean, withAnimation: Boolean) {
        locationUseCase.getLastLocation()
            .subscribeWith(object : DisposableSingleObserver<Location>() {
                override fun onSuccess(location: Location) {
                    // navigateToCurrent and withAnimation are passed into the state unchanged for
                    // the view to act on.
                    setState(getState().copy(refreshLocation = false, currentLocation = LatLng(location.latitude, location.longitude), navigateToCurrentLocation = navigateToCurrent, navigateToCurrentLocationWithAnimation = withAnimation))
                }

                override fun onError(e: Throwable) {
                    setState(getState().copy(refreshLocation = false, currentLocation = null, navigateToCurrentLocation = false, navigateToCurrentLocationWithAnimation = false))
                }
            })
            .addTo(disposables)
    }

    /**
     * Sends exactly one origin and one destination as coordinate strings.
     */
    override fun getDrivingDistance(currentLocation: LatLng, location: LatLng) {
        drivingDistanceUseCase.getDrivingDistance(
            orginLocations = listOf(currentLocation.getCoordsString()),
            destinationLocations = listOf(location.getCoordsString()),
            apiKey = mapApiKey,
            context = app.applicationContext
        )
            .subscribeWith(object : DisposableSingleObserver<BpLocationDataContract.Response.BpGoogleMatrix.BpDrivingDistance>() {
                override fun onSuccess(response: BpLocationDataContract.Response.BpGoogleMatrix.BpDrivingDistance) {
                    // The result stays in drivingDistance until clearDrivingDistance sets it back
                    // to null.
                    setState(getState().copy(drivingDistance = response, refreshLocation = false, navigateToCurrentLocation = false))
                }

                override fun onError(error: Throwable) {
                    // Errors are only logged. The state and any earlier drivingDistance are left
                    // unchanged.
                    ClmLogger.log(error.toString())
                }
            })
            .addTo(disposables)
    }

    override fun clearDrivingDistance() {
        setState(getState().copy(drivingDistance = null, refreshLocation = false, navigateToCurrentLocation = false))
    }

    /**
     * Clears the progress indicator together with the one-shot refresh and navigation flags.
     */
    override fun clearShowProgress() {
        setState(getState().copy(refreshLocation = false, showProgress = false, navigateToCurrentLocation = false))
    }
    /**
     * Inner class, so onFilterChanged can call refreshLocations on this ViewModel.
     */
    inner class FilterListener : BaseViewModel.FilterChangeListener {
        override fun onFilterChanged() {
            refreshLocations()
        }

    }

}
