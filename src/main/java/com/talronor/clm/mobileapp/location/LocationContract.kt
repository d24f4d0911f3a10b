/*
 * Defines the contracts for the location feature: state holders, a use case and repository that
 * return RxJava Single or Completable, and presenter and screen pairs for the list, map, details
 * and navigation views. Screens draw from a state object, and presenters take user events. The
 * list and map screens both render LocationState, while the details and navigate screens share
 * LocationDetailsState. LocationProvider reports permission results through its Listener and
 * returns the last device location as a Single.
 */
package com.talronor.clm.mobileapp.location

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.location.data.model.Location
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface LocationContract {

    /**
     * Each pair holds a fragment and an Int, which the field name describes as a title resource
     * id.
     */
    data class LocationTabs(val fragmentsWithTitleResId: List<Pair<Fragment, Int>>)

    /**
     * All fields are var, so a state can be changed in place; activeFilter defaults to 0 and
     * partners to an empty list.
     */
    data class LocationState(
            var locations: List<Location>,
            var activeFilter: Int = 0,
            var partners: List<Partner> = listOf()
    )

    interface LocationUseCase {
        /**
         * All three predicates default to null, so callers may pass any of them; the list is
         * emitted once as a Single.
         */
        fun observeLocationList(clmFilterPredicate: CLMFilterPredicate? = null, clmSortPredicate: CLMSortPredicate? = null,
                                clmCountPredicate: CLMCountPredicate? = null): Single<List<Location>>

        fun observeLocation(locationId: String): Single<Location>

        /**
         * Completable signals only completion or error and carries no value.
         */
        fun updateLocation(): Completable
    }

    interface LocationRepository {
        fun observeLocationList(clmFilterPredicate: CLMFilterPredicate? = null, clmSortPredicate: CLMSortPredicate? = null,
                                clmCountPredicate: CLMCountPredicate? = null): Single<List<Location>>

        /**
         * The use case calls its single-item lookup observeLocation, while the repository calls it
         * getLocation; both take an id and emit one Location.
         */
        fun getLocation(locationId: String): Single<Location>

        fun updateLocation(): Completable
    }

    interface LocationViewModel : Architecture.ViewModel<LocationState>

    interface LocationPresenter : Architecture.Presenter

    interface LocationScreen : Architecture.Screen<LocationPresenter>, BaseView {
        fun render()
    }

    interface LocationListPresenter: Architecture.Presenter {
        fun locationClicked(localization: Location)
        /**
         * The distance comes back as a String, so the presenter formats it rather than the screen.
         */
        fun calculateDistance(coordinates: LatLng): String
    }

    interface LocationListScreen : Architecture.Screen<LocationListPresenter>, BaseView {
        fun render(state: LocationState)
        /**
         * Typed as Any, so only the press event matters, not the emitted value.
         */
        fun filterPressed(): Observable<Any>
    }

    interface LocationMapPresenter : Architecture.Presenter

    interface LocationMapScreen : Architecture.Screen<LocationMapPresenter>, BaseView {
        fun render(state: LocationState)
    }

    /**
     * location is nullable, so a details state can exist before any location has been set.
     */
    data class LocationDetailsState(
            var location: Location?
    )

    interface LocationDetailsViewModel : Architecture.ViewModel<LocationDetailsState> {
        fun getLocation(locationId: String)
        fun getPolylineFromUserToLocation(): Single<List<LatLng>>
    }

    interface LocationDetailsPresenter : Architecture.Presenter {
        fun calculateDistance(coordinates: LatLng): String
        fun toNavigate(locationCode: String)
        fun locationIdReceived(locationId: String)
        fun toDetails(code: String)
    }

    interface LocationDetailsScreen : Architecture.Screen<LocationDetailsPresenter>, BaseView {
        fun render(state: LocationDetailsState)
    }

    interface NavigatePresenter : Architecture.Presenter{
        fun mapDisplayed()
        fun locationFabClicked()
        fun locationIdReceived(locationId : String)
    }

    interface NavigateScreen : Architecture.Screen<NavigatePresenter>, BaseView {
        fun render(state: LocationDetailsState)
        fun initMaps()
        fun showRoute(polyline : List<LatLng>)
        fun moveMapTo(location: LatLng)
    }

    interface LocationProvider : Architecture.CLMCallback {
        interface Listener {
            fun onLocationPermissionGranted()
            fun onLocationPermissionDenied()
        }

        fun isLocationPermissionGranted(): Boolean
        fun requestLocationPermission(listener: Listener)
        fun getLastUserLocation(): Single<android.location.Location>
    }

    interface DirectionsUseCase {
        /**
         * The polyline comes back as a String, and the API key is passed on each call rather than
         * held by the use case.
         */
        fun getDirectionsPolyline(from: LatLng, to: LatLng, apiKey : String): Single<String>
    }

    /**
     * A plain class, not a data class, so two instances compare equal only when they are the same
     * object.
     */
    class Partner(val imageCode: Long, val partnerCode : String)
}
