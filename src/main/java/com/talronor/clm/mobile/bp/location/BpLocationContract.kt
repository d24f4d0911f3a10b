/*
 * Declares the location feature's contract as types only, with no method bodies:
 * immutable-by-default view-state data classes, repository and use-case interfaces, and screen,
 * presenter and view-model interfaces for the map, search, favourite, filter, details, journey
 * planner and journey map screens. Each view interface pairs with a presenter through
 * Architecture.Screen<P>, and each view model is typed by the same state class its view's render
 * accepts, so one state type links the two. User input leaves the views as Rx Observables, and
 * data comes back as Observable, Single or Completable. Navigation routes and shared string and
 * number constants complete the contract.
 */
package com.talronor.clm.mobile.bp.location

import android.app.Activity
import android.app.Activity.RESULT_CANCELED
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.offers.data.model.BpOfferDataContract
import com.talronor.clm.mobile.bp.partner.data.model.BpPartnerDataContract
import com.talronor.clm.mobile.bp.util.dictionary.data.model.BpDictionary
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.location.LocationContract
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.Serializable

import kotlin.Pair
import kotlin.Triple

/**
 * A namespace for the nested types; besides them it holds only the companion constants at the end.
 */
interface BpLocationContract {

    //Data

    data class BpLocationConfiguration(
        val unknownLatitude: Double,
        val unknownLongitude: Double
    )

    //Repository

    interface BpLocationRepository: Architecture.Repository, Architecture.LocalRepository {
        /**
         * Each emission is a whole list, not a change set. RxJava 2 streams cannot emit null, so
         * an empty result has to arrive as an empty list.
         */
        fun observeLocations(predicate: Predicate? = null): Observable<List<BpLocationDataContract.BpLocation>>
        /**
         * Takes filter, count and sort as separate predicates, each nullable with a null default.
         */
        fun observeLocations(
            filterPredicate: CLMFilterPredicate? = null,
            clmCountPredicate: CLMCountPredicate? = null,
            clmSortPredicate: CLMSortPredicate? = null
        ): Observable<List<BpLocationDataContract.BpLocation>>
        /**
         * Unlike observeLocations, the predicate has no default, so callers must pass it, even
         * when it is null.
         */
        fun getLocations(filterPredicate: Predicate?): Observable<List<BpLocationDataContract.BpLocation>>
        /**
         * The result is wrapped in ClmOptional because RxJava 2 forbids null emissions, so "no
         * such location" has to be a value, not null.
         */
        fun observeLocation(locationId: Long): Observable<ClmOptional<BpLocationDataContract.BpLocation>>
        /**
         * A one-shot lookup. The location is not wrapped in ClmOptional, so the Single ends with
         * either a location or an error.
         */
        fun getLocation(locationId: Long): Single<BpLocationDataContract.BpLocation>
        /**
         * Reports a Boolean per emission, whereas fetchLocation below returns a Completable that
         * only signals completion or failure.
         */
        fun fetchLocations(): Observable<Boolean>
        fun fetchLocation(id: Long): Completable
        /**
         * The Completable carries no value back; callers read the new flag through the observe or
         * get methods.
         */
        fun setFavouriteFlag(locationId: Long, value: Boolean): Completable
        /**
         * A one-shot counterpart of observeLocations(predicate): it emits a single list and then
         * completes.
         */
        fun getSingleLocations(predicate: Predicate?): Single<List<BpLocationDataContract.BpLocation>>
        fun getSingleLocations(
            clmFilterPredicate: CLMFilterPredicate? = null,
            clmSortPredicate: CLMSortPredicate? = null
        ): Single<List<BpLocationDataContract.BpLocation>>

        /**
         * Returns repository-level BpJourneyPlannerLatLng items; the use case's
         * getJourneyPlannerLatLng returns plain LatLng, so the type changes between those layers.
         */
        fun getJourneyPlannerLatLng(): Single<List<BpLocationDataContract.BpJourneyPlannerLatLng>>
    }

    data class BpLocationsTab(@StringRes val titleRes: Int, val view: Fragment)

    data class BpLocationsTabs(val fragmentsWithTitles: List<BpLocationsTab>)

    /**
     * Both fields are nullable, so a details value can exist before either its image or its
     * location is known.
     */
    data class BpDetailsLocation(
        val image: String?,
        val location: BpLocationDataContract.BpLocation?
    )


    /**
     * A flat row for the search and favourite lists. distance is the only var, so it can be
     * rewritten in place without copy(). As a data-class constructor property, it is also part of
     * equals and hashCode, so two rows that differ only in distance are unequal.
     */
    data class BpSearchLocation(
        val id: Long,
        val name: String,
        val street: String?,
        val city: String?,
        val countryName: String?,
        val house: String?,
        val apartmentNumber: String?,
        val postalCode: String?,
        val latitude: Double,
        val longitude: Double,
        val searchData: String,
        var distance: Double,
        val isFavourite: Boolean,
        val partnerCode: String,
        val addressLine1: String?,
        val addressLine2: String?,
        val addressLine3: String?
    )

    /**
     * Keeps only the id and name of a search hit.
     */
    data class BpSearchLocationResult(
        val id: Long,
        val name: String
    )

    /**
     * The Triple shape in filterList and initFilter is the same one that updatePredicatesList
     * receives, so entries and updates share one format. The vars can be reassigned on a shared
     * instance, and copy() is shallow, so a copied state points to the same lists.
     */
    data class BpLocationFilterViewState(
        val showProgress: Boolean = false,
        val typesLocation: List<Dictionary> = listOf(),
        var services: List<Pair<String,Int>> = listOf(),
        var openingHours: List<Pair<String,Int>> = listOf(),
        var filterList: List<Triple<String, Boolean, Pair<Predicate, List<String>>>> = emptyList(),
        var initFilter: List<Triple<String, Boolean, Pair<Predicate, List<String>>>> = emptyList()
    )

    /**
     * location is nullable while distanceMeters is not, so a result can report a distance with no
     * location attached. atLocation is false unless a caller sets it.
     */
    data class BpLocationTrackResult(
        val location: BpLocationDataContract.BpLocation?,
        val distanceMeters: Int,
        val atLocation: Boolean = false
    )

    /**
     * activeFilter defaults to Activity.RESULT_CANCELED, which is 0. The list fields are nullable,
     * so null and an empty list are distinct values a render can tell apart.
     */
    data class BpLocationSearchViewState(
        var shouldShowKeyboardOnReturn: Boolean = true,
        val lastKnownLocation: LatLng? = null,
        val query: String = "",
        val locations: List<BpSearchLocation>? = null,
        val filteredLocations: List<BpSearchLocation>? = null,
        val isLogged: Boolean = false,
        var isFavouriteMode: Boolean = false,
        var distanceCalculatedWithLastKnownLocation: Boolean = false,
        val activeFilter: Int = Activity.RESULT_CANCELED,
        val isFavouriteLocation: Boolean = false,
        val partnerCodes: List<String> = listOf()
    )

    /**
     * Has the same fields and defaults as BpLocationSearchViewState but is a separate type, so
     * BpLocationFavouriteView.render accepts only this one. Values do not convert between the two.
     */
    data class BpLocationFavouriteViewState(
        var shouldShowKeyboardOnReturn: Boolean = true,
        val lastKnownLocation: LatLng? = null,
        val query: String = "",
        val locations: List<BpSearchLocation>? = null,
        val filteredLocations: List<BpSearchLocation>? = null,
        val isLogged: Boolean = false,
        var isFavouriteMode: Boolean = false,
        var distanceCalculatedWithLastKnownLocation: Boolean = false,
        val activeFilter: Int = Activity.RESULT_CANCELED,
        val isFavouriteLocation: Boolean = false,
        val partnerCodes: List<String> = listOf()
    )

    /**
     * lastSelectedPosition and zoom are vars and match the pair passed to
     * BpLocationPresenter.setLastSelectedPosition. navigateToCurrentLocation and its WithAnimation
     * twin mirror the two flags of BpLocationViewModel.getCurrentLocation.
     */
    data class BpLocationViewState(
        val drivingDistance: BpLocationDataContract.Response.BpGoogleMatrix.BpDrivingDistance? = null,
        val locations: List<BpLocationDataContract.BpLocation> = listOf(),
        val activeFilter: Int = RESULT_CANCELED,
        val renderView: Boolean = true,
        val partners: List<BpPartnerDataContract.BpPartner> = listOf(),
        val refreshLocation: Boolean = false,
        val showProgress: Boolean = false,
        val navigateToCurrentLocation: Boolean = false,
        val navigateToCurrentLocationWithAnimation: Boolean = false,
        var lastSelectedPosition: LatLng? = null,
        var zoom: Float? = null,
        var locationTypeList: List<BpDictionary> = listOf(),
        val currentLocation: LatLng? = null,
        val showAllLocation: Boolean = false,
        val isOfferFilter: Boolean = false,
        val isLogged: Boolean = false,
        val showEmptyView: Boolean = false,
        val locationsLoaded: Boolean = false,
        val selectedLocation: BpLocationDataContract.BpLocation? = null,
        val shouldShowFabButtons: Boolean = false
    )

    /**
     * isSuccessPlanJourney is a var that BpJourneyPlannerViewModel.clearSuccessPlanJourney exists
     * to reset. fromPosition and toPosition stay null until a place is chosen.
     */
    data class BpJourneyPlannerViewState(
        val from: String = "",
        val to: String = "",
        val showProgress: Boolean = false,
        val renderView: Boolean = false,
        var isSuccessPlanJourney: Boolean = false,
        val fromPosition: LatLng? = null,
        val toPosition: LatLng? = null
    )

    /**
     * directionsDetails has the List<LatLng> type that BpJourneyMapView.showRoute takes.
     * nearbyLocationIds holds only ids, not location objects.
     */
    data class BpJourneyMapViewState(
        val drivingDistance: BpLocationDataContract.Response.BpGoogleMatrix.BpDrivingDistance? = null,
        val locations: List<BpLocationDataContract.BpLocation> = listOf(),
        val nearbyLocationIds: List<Long> = listOf(),
        val refreshLocation: Boolean = false,
        val showProgress: Boolean = false,
        val renderView: Boolean = true,
        var locationTypeList: List<BpDictionary> = listOf(),
        var lastSelectedPosition: LatLng? = null,
        var zoom: Float? = null,
        val directionsDetails: List<LatLng> = listOf(),
        val currentLocation: LatLng? = null,
        val locationsLoading: Boolean = false
    )

    /**
     * A location's id and position, checked against the planned route.
     */
    data class BpJourneyPlannerLocation(
        val locationId: Long,
        val latitude: Double,
        val longitude: Double
    )

    /**
     * shouldGetRealDistance is a var that starts true. The lastKnownLocation and location fields
     * supply the two points that BpLocationDetailsViewModel.getRealDistance takes.
     */
    data class BpLocationDetailsViewState(
        var shouldGetRealDistance: Boolean = true,
        val lastKnownLocation: LatLng? = null,
        val drivingDistance: BpLocationDataContract.Response.BpGoogleMatrix.BpDrivingDistance? = null,
        val location: BpLocationDataContract.BpLocation? = null,
        val activeFilter: Int = RESULT_CANCELED,
        val showProgress: Boolean = false,
        var services: List<String> = listOf(),
        var paymentMethods: List<String> = listOf(),
        val offers: List<BpOfferDataContract.BpOffer> = listOf(),
        val partner: BpPartnerDataContract.BpPartner? = null,
        val isLogged: Boolean = false
    )

    /**
     * Has no message or cause, so only its type tells handlers what failed.
     */
    class DirectionApiException: Exception()
    enum class BpLocationOpeningState {
        BpLocationOpeningStateUnknown,
        BpLocationOpeningStateFromStatus,
        BpLocationOpeningStateAlwaysOpen,
        BpLocationOpeningStateCurrentlyOpen,
        BpLocationOpeningStateCurrentlyClosed
    }

    /**
     * The press methods return Observable<Any>, which carries no payload, only the fact that a
     * press happened. The remaining methods are commands the presenter side calls on the view.
     */
    interface BpLocationView: Architecture.Screen<BpLocationPresenter>, BaseView {
        fun onSearchPressed(): Observable<Any>
        fun onFilterIconPressed(): Observable<Any>
        fun onJourneyIconPressed(): Observable<Any>
        fun onFavouritePressed(): Observable<Any>
        /**
         * zoom is nullable here and in moveMapWithAnimationTo, so callers may move the map without
         * giving a zoom level.
         */
        fun moveMapTo(location: LatLng, zoom: Float?)
        fun moveMapWithAnimationTo(location: LatLng, zoom: Float?)
        /**
         * Takes both the user's position and the candidate list, so the view itself gets all it
         * needs to frame them together.
         */
        fun moveMapToLocationWithNearestLocation(currentLocation: LatLng, locations: List<BpLocationDataContract.BpLocation>)
        fun clearMap()
        fun onMapDestroy()
        fun showUserLocation()
        /**
         * Takes a whole BpLocationViewState rather than single fields.
         */
        fun render(state: BpLocationViewState)
        fun showProgress()
        fun hideProgress()
        fun setLocationPermissionGranted()
        fun showBottomLayout()
        fun hideBottomLayout()
        fun setLocationDistance(distance: String)
        /**
         * Takes a non-null distance, whereas BpLocationViewState.drivingDistance is nullable, so
         * only a present value can be passed here.
         */
        fun updateDrivingDistance(drivingDistance: BpLocationDataContract.Response.BpGoogleMatrix.BpDrivingDistance)
    }

    /**
     * The map screen's presenter, tied to BpLocationView through
     * Architecture.Screen<BpLocationPresenter>.
     */
    interface BpLocationPresenter: Architecture.Presenter {
        fun navigateToDetails(locationId: Long)
        fun lastOrMyPosition()
        fun calculateDistanceToLocation(location: BpLocationDataContract.BpLocation)
        fun openMapWithLocation(location: BpLocationDataContract.BpLocation)
        fun myLocationClicked()
        fun renderView()
        /**
         * Both the location type and the returned image id are nullable, so callers must handle a
         * missing result.
         */
        fun getLocationImageId(locationType: String?): String?
        fun getDrivingDistance(location: LatLng)
        /**
         * Both arguments are nullable, matching the var lastSelectedPosition and zoom fields of
         * BpLocationViewState.
         */
        fun setLastSelectedPosition(position: LatLng?, zoom: Float?)
        fun isLocationPermissionGranted(): Boolean
        fun clearDrivingDistance()
        fun clearShowProgress()
    }

    /**
     * Its state type is BpLocationViewState, the same class that BpLocationView.render accepts.
     */
    interface BpLocationViewModel : Architecture.ViewModel<BpLocationViewState> {
        /**
         * withAnimation defaults to false, so a call with one argument requests the non-animated
         * path.
         */
        fun getCurrentLocation(navigateToCurrent: Boolean, withAnimation: Boolean = false)
        /**
         * Needs both ends of the route, while the presenter's getDrivingDistance takes only the
         * destination.
         */
        fun getDrivingDistance(currentLocation: LatLng, location: LatLng)
        fun clearDrivingDistance()
        fun clearShowProgress()
    }

    /**
     * The text, focus and editor-action streams come from RxBinding. Its TextViewEditorActionEvent
     * carries the view, the actionId and the optional KeyEvent.
     */
    interface BpLocationSearchView : Architecture.Screen<BpLocationSearchPresenter>, BaseView {
        fun setSearchEditText(searchText: String)
        fun requestFocusOnSearchEditText()
        fun focusOnRoot()
        fun searchEditTextFocusChanged(): Observable<Boolean>
        fun searchEditTextTextChanged(): Observable<String>
        fun searchEditTextEditorAction(): Observable<TextViewEditorActionEvent>
        fun clearSearchEditText()
        fun filterIconClicked(): Observable<Any>
        fun hideKeyboard()
        fun showKeyboard()
        fun render(state: BpLocationSearchViewState)
    }
    /**
     * Mirrors BpLocationSearchView method for method, but renders BpLocationFavouriteViewState.
     */
    interface BpLocationFavouriteView : Architecture.Screen<BpLocationFavouritePresenter>, BaseView {
        fun setSearchEditText(searchText: String)
        fun requestFocusOnSearchEditText()
        fun focusOnRoot()
        fun searchEditTextFocusChanged(): Observable<Boolean>
        fun searchEditTextTextChanged(): Observable<String>
        fun searchEditTextEditorAction(): Observable<TextViewEditorActionEvent>
        fun clearSearchEditText()
        fun filterIconClicked(): Observable<Any>
        fun hideKeyboard()
        fun showKeyboard()
        fun render(state: BpLocationFavouriteViewState)
    }

    /**
     * Renders the same BpLocationSearchViewState as BpLocationSearchView, so one state object can
     * drive both screens.
     */
    interface BpLocationSearchListView : Architecture.Screen<BpLocationSearchListPresenter>, BaseView {
        fun render(state: BpLocationSearchViewState)
    }

    interface BpLocationFilterView : Architecture.Screen<BpLocationFilterPresenter>, BaseView{
      fun render(state: BpLocationFilterViewState)
    }

    interface BpLocationSearchPresenter : Architecture.Presenter{
        fun showLocationDetails(locationId: Long)
    }

    interface BpLocationFavouritePresenter : Architecture.Presenter{
        fun showLocationDetails(locationId: Long)
    }

    /**
     * Declares the same three methods as BpLocationFilterViewModel, with identical signatures.
     */
    interface BpLocationFilterPresenter : Architecture.Presenter{
        fun applyFilter()
        /**
         * isActive is passed separately from the item's own Boolean, so the call states the wanted
         * state explicitly.
         */
        fun updatePredicatesList(
            predicateFilterItem: Triple<String, Boolean, Pair<Predicate, List<String>>>,
            isActive: Boolean
        )
        fun clearAllFilter()
    }

    interface BpLocationSearchListPresenter : Architecture.Presenter {
        fun showLocationDetails(locationId: Long)
    }

    /**
     * shouldShowKeyboard is a mutable interface property, separate from the
     * shouldShowKeyboardOnReturn field in the state.
     */
    interface BpLocationSearchViewModel : Architecture.ViewModel<BpLocationSearchViewState> {
        var shouldShowKeyboard: Boolean
        fun filterLocations(query: String)
        /**
         * Only the search view model declares refreshLocations; the favourite one has just
         * filterLocations.
         */
        fun refreshLocations()
    }

    interface BpLocationFilterViewModel : Architecture.ViewModel<BpLocationFilterViewState> {
        fun applyFilter()
        fun updatePredicatesList(
            predicateFilterItem: Triple<String, Boolean, Pair<Predicate, List<String>>>,
            isActive: Boolean
        )
        fun clearAllFilter()
    }

    interface BpLocationFavouriteViewModel : Architecture.ViewModel<BpLocationFavouriteViewState> {
        var shouldShowKeyboard: Boolean
        fun filterLocations(query: String)
    }

    interface BpLocationDetailsView : Architecture.Screen<BpLocationDetailsPresenter>, BaseView {
        fun render(state: BpLocationDetailsViewState)
        /**
         * phoneNumber is nullable, so the view must cope with a location that has no number.
         */
        fun startCallActivity(phoneNumber: String?)
    }

    interface BpLocationDetailsPresenter : Architecture.Presenter {
        fun renderView()

        fun onMoreOffersClicked()

        fun onOfferClicked(offerCode: String)

        fun setFavouriteFlag(value: Boolean)

        fun askForPermission()

        /**
         * Matches BpCallPhoneProvider.isCallPhonePermissionGranted, so a presenter can answer it
         * from that provider.
         */
        fun isCallPhonePermissionGranted(): Boolean
    }

    interface BpLocationDetailsViewModel : Architecture.ViewModel<BpLocationDetailsViewState> {

        fun setFavouriteFlag(value: Boolean)
        /**
         * Both points are non-null, so a caller holding only the nullable state fields must check
         * them first.
         */
        fun getRealDistance(lastKnownLocation: LatLng, location: LatLng)
    }

    interface BpJourneyPlannerView : Architecture.Screen<BpJourneyPlannerPresenter>, BaseView {
        fun onPlanJourneyPressed(): Observable<Any>
        fun render(state: BpJourneyPlannerViewState)
        fun requestToolbarFocus()
        fun invalidateForm()
    }

    interface BpJourneyPlannerPresenter : Architecture.Presenter {
        fun onPlaceFromClicked()
        fun onPlaceToClicked()

        fun onPlaceFromClear()
        fun onPlaceToClear()
    }

    interface BpJourneyPlannerViewModel : Architecture.ViewModel<BpJourneyPlannerViewState> {
        fun planJourney()
        /**
         * Place comes from the Google Places SDK and is nullable, so a cleared or cancelled pick
         * can arrive as null.
         */
        fun onPlaceFromSelected(place: Place?)
        fun onPlaceToSelected(place: Place?)
        fun setRenderView()
        fun clearSuccessPlanJourney()
    }

    interface BpJourneyMapView : Architecture.Screen<BpJourneyMapPresenter>, BaseView {
        fun moveMapTo(location: LatLng, zoom: Float?)
        /**
         * Takes no zoom, unlike moveMapTo, so the map keeps its current zoom level.
         */
        fun moveMapWithCurrentZoomTo(location: LatLng)
        fun clearMap()
        fun onMapDestroy()
        fun showUserLocation()
        fun showProgress()
        /**
         * Takes the same List<LatLng> type as BpJourneyMapViewState.directionsDetails.
         */
        fun showRoute(polyline: List<LatLng>)
        fun render(state: BpJourneyMapViewState)
        fun hideProgress()
        fun setLocationPermissionGranted()
        fun showBottomLayout()
        fun hideBottomLayout()
        fun setLocationDistance(distance: String)
        fun updateDrivingDistance(drivingDistance: BpLocationDataContract.Response.BpGoogleMatrix.BpDrivingDistance)
    }

    interface BpJourneyMapPresenter : Architecture.Presenter {
        fun navigateToDetails(locationId: Long)
        fun moveToLastPosition()
        fun calculateDistanceToLocation(location: BpLocationDataContract.BpLocation)
        fun openMapWithLocation(location: BpLocationDataContract.BpLocation)
        fun renderView()
        fun getLocationImageId(locationType: String?): String?
        fun getDrivingDistance(location: LatLng)
        fun setLastSelectedPosition(position: LatLng?, zoom: Float?)
        fun isLocationPermissionGranted(): Boolean
        fun clearDrivingDistance()
    }

    interface BpJourneyMapViewModel : Architecture.ViewModel<BpJourneyMapViewState> {
        /**
         * Takes no arguments, unlike BpLocationViewModel.getCurrentLocation, so this screen has no
         * navigate or animate choice.
         */
        fun getCurrentLocation()
        fun getDrivingDistance(currentLocation: LatLng, location: LatLng)
        fun clearDrivingDistance()
    }

    //Navigation

    sealed class BpLocationRoutes: Serializable {
        /**
         * The sealed parent is Serializable, so every route inherits it. Routes can then travel in
         * a Bundle or Intent as long as their properties are serializable too. The object routes
         * become new instances after deserialization, so match routes with is rather than ==.
         */
        class BpLocationDetailsRoute(val location: BpLocationDetails): BpLocationRoutes()
        class BpLocationSearchRoute(val searchData: BpLocationSearchData): BpLocationRoutes()
        class BpLocationFavouriteRoute(val searchData: BpLocationSearchData): BpLocationRoutes()
        /**
         * Carries a single Int named number.
         */
        class BpLocationFilterRoute(val number: Int): BpLocationRoutes()
        object BpLocationJourneyPlannerRoute: BpLocationRoutes()
        object BpLocationOfferListRoute: BpLocationRoutes()
        class BpLocationOfferDetailsRoute(val code: String): BpLocationRoutes()
        object BpLocationJourneyPlannerMapRoute : BpLocationRoutes()
        object BpLocationDetailsPaymentRoute : BpLocationRoutes()
    }

    /**
     * A plain class rather than a data class, so equals is identity. offers may be null, which
     * differs from an empty list.
     */
    class BpLocationDetails(
        val locationId: Long,
        val offers: List<String>? = null
    ): Serializable

    /**
     * favouriteOnly defaults to false; BpLocationUseCase.observeLocationList has a flag with the
     * same name.
     */
    data class BpLocationSearchData(val favouriteOnly: Boolean = false) : Serializable

    /**
     * Takes lists of origins and destinations plus a Context, while BpDrivingDistanceRepository
     * takes single strings and a units value. Code bridging the two has to join the lists and
     * choose the units.
     */
    interface BpDrivingDistanceUseCase : Architecture.UseCase {
        fun getDrivingDistance(orginLocations: List<String>, destinationLocations: List<String>, apiKey: String, context: Context): Single<BpLocationDataContract.Response.BpGoogleMatrix.BpDrivingDistance>
    }

    interface BpDrivingDistanceRepository : Architecture.Repository {
        fun getDrivingDistance(orginLocations: String, destinationLocations: String, apiKey: String, units: String): Single<BpLocationDataContract.Response.BpGoogleMatrix.BpDrivingDistance>
    }

    /**
     * Permission requests report back through Listener rather than a return value, so the result
     * arrives later.
     */
    interface BpCallPhoneProvider: Architecture.CLMCallback {

        fun isCallPhonePermissionGranted(): Boolean

        fun requestCallPhonePermission(listener: Listener)

        interface Listener {

            fun onCallPhonePermissionGranted()

            fun onCallPhonePermissionDenied()
        }
    }

    /**
     * Extends LocationContract.LocationProvider with two location streams and a provider check.
     */
    interface BpLocationProvider: LocationContract.LocationProvider {
        fun observeUserLocation(): Observable<Location>
        fun observeCorrectUserLocation(): Observable<Location>
        fun isProviderEnabled(): Boolean
    }

    /**
     * Offers a one-shot last location as a Single, with no stream.
     */
    interface BpSimpleLocationProvider {
        fun getLastUserLocation(): Single<Location>
        fun isLocationPermissionGranted(): Boolean
        fun isProviderEnabled(): Boolean
    }

    interface BpLocationUseCase: Architecture.UseCase {

        fun updateLocations(): Observable<Boolean>
        fun setFavouriteFlag(locationId: Long, value: Boolean): Completable
        fun updateLocation(locationId: Long): Completable
        /**
         * Both parameters have defaults, so a call with no arguments observes the whole list.
         */
        fun observeLocationList(
            predicate: Predicate? = null,
            favouriteOnly: Boolean = false
        ): Observable<List<BpLocationDataContract.BpLocation>>

        fun getLocationList(predicate: Predicate?): Single<List<BpLocationDataContract.BpLocation>>
        fun observeLocationById(locationId: Long): Observable<ClmOptional<BpLocationDataContract.BpLocation>>
        fun getLocationById(locationId: Long): Single<BpLocationDataContract.BpLocation>
        /**
         * Returns track results instead of raw BpLocation, so each item also carries a distance in
         * meters.
         */
        fun getLocations(
            filterPredicate: CLMFilterPredicate? = null,
            clmCountPredicate: CLMCountPredicate? = null
        ): Observable<List<BpLocationTrackResult>>

        /**
         * The radius is a Double here, while the single-result variants below take whole meters as
         * an Int.
         */
        fun getClosestLocations(locationNearbyRadius: Double): Observable<List<BpLocationTrackResult>>
        fun getClosestLocation(nearbyRadiusMeters: Int): Observable<BpLocationTrackResult>
        fun observeClosestLocation(nearbyRadiusMeters: Int): Observable<BpLocationTrackResult>
        /**
         * Returns whole meters as an Int, the same type as BpLocationTrackResult.distanceMeters.
         */
        fun getDistanceBetweenMeters(latLng: LatLng, location: BpLocationDataContract.BpLocation): Int
        fun isProviderEnabled(): Boolean
        fun getLocationList(
            clmFilterPredicate: CLMFilterPredicate? = null,
            clmSortPredicate: CLMSortPredicate? = null
        ): Single<List<BpLocationDataContract.BpLocation>>

        fun getLastLocation(): Single<Location>
        /**
         * The caller supplies the Geocoder, and a Geocoder is built with a Locale, so the caller
         * decides the address language.
         */
        fun getAddressFromLocation(location: Location, geocoder: Geocoder): Single<List<Address>>
        /**
         * A one-shot Single, while observeClosestLocationByPartner below keeps emitting.
         */
        fun getClosestLocationByPartner(
            nearbyRadiusMeters: Int,
            partnerCode: String
        ): Single<BpLocationTrackResult>

        fun observeClosestLocationByPartner(
            nearbyRadiusMeters: Int,
            partnerCode: String
        ): Observable<BpLocationTrackResult>

        /**
         * accuracy has the same Float type as Location.getAccuracy, which is in meters.
         */
        fun getGoodLocations(
            locationNearbyRadius: Double,
            accuracy: Float
        ): Observable<List<com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationTrackResult>>

        /**
         * Returns a BpLocationTrackResult, unlike the repository's getLocation, which returns a
         * bare BpLocation.
         */
        fun getLocation(locationId: Long): Single<BpLocationTrackResult>

        fun getJourneyPlannerLatLng(): Single<List<LatLng>>
    }

    /**
     * Returns a Completable, so the polyline is not part of the return value.
     */
    interface BpDirectionsUseCase {
        fun getDirectionsPolyline(from: LatLng, to: LatLng, apiKey: String, context: Context): Completable
    }

    /**
     * The detail section ids 1 to 6 and the filter ids 1 to 3 reuse the same numbers, so they are
     * unique only within their own group.
     */
    companion object {
        const val VIEW_TYPE_LOCATION = 1
        const val VIEW_TYPE_OPENING_HOURS = 2
        const val VIEW_TYPE_SERVICES = 3
        const val VIEW_TYPE_PAYMENT = 4
        const val VIEW_TYPE_CONTACT = 5
        const val VIEW_TYPE_OFFERS = 6
        const val VIEW_TYPE_FILTER_OPENING_HOURS = 1
        const val VIEW_TYPE_FILTER_SERVICES = 2
        const val VIEW_TYPE_FILTER_BUTTONS = 3
        /**
         * Holds the same "id" string as LOCATION_RATING_ID.
         */
        const val LOCATION_ID_FIELD = "id"
        const val LOCATION_IDEAL_FIELD = "ideal"
        const val LOCATION_BANCONTACT_FIELD = "bancontact"
        const val LOCATION_MASTERCARD_FIELD = "mastercard"
        const val LOCATION_VISA_FIELD = "visa"
        const val LOCATION_SOFORT_FIELD = "sofort"
        const val LOCATION_ULTIMATE_FIELD = "ultimate"
        const val LOCATION_TRUCK_PARKING_FIELD = "truckParking"
        const val LOCATION_FAVOURITE_FIELD = "isFavourite"
        const val LOCATION_STATUS_FIELD = "status"
        const val LOCATION_CAR_WASH_FIELD = "carwash"
        const val LOCATION_ALWAYS_OPEN_FIELD = "nonstop"
        const val LOCATION_OPEN_24H_FIELD = "open24h"
        const val LOCATION_RATING_ID = "id"
        const val LOCATION_BAKERY_BISTRO_FIELD = "bakeryBistro"
        const val LOCATION_SHOP_FIELD = "shop"
        /**
         * The constant's value equals its own name.
         */
        const val SYS_MOBILE_BP_PRT_CODES = "SYS_MOBILE_BP_PRT_CODES"
        /**
         * "$" is an end anchor in a regular expression. Kotlin's String.split(String) treats it
         * literally, but Java's String.split and Regex do not.
         */
        const val DELIMITER = "$"
    }
}
