/*
 * Defines the offers feature's contract: navigation routes, a use case and a repository that
 * expose offers as RxJava streams, and view, presenter and view-model interfaces for plain and
 * marketing offer screens, plus the state classes those screens render. Refresh calls return
 * Completable, and reads return an Observable or a one-shot Single of BpOffer lists. Each view
 * model is typed by one of the view-state data classes below, and the matching view receives that
 * same class in render. Views expose user input as Observables, and BpLocationList links the
 * details view model to the station finder route.
 */
package com.talronor.clm.mobile.bp.offers

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationTrackResult
import com.talronor.clm.mobile.bp.offers.data.model.BpOfferDataContract.BpOffer
import com.talronor.clm.mobile.bp.partner.data.model.BpPartnerDataContract.BpPartner
import com.talronor.clm.mobile.bp.util.dictionary.data.model.BpDictionary
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel.ApplicationViewState
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.Serializable
import java.util.ArrayList

interface BpOffersContract {
    /**
     * Because the hierarchy is sealed, a when over BpOffersRoutes can be exhaustive without an
     * else branch. The two details routes carry a String offer code, the coupon route carries a
     * Long id, and the map route is a singleton object because it has no payload.
     */
    sealed class BpOffersRoutes : Serializable {
        class BpOfferDetailsRoute(val id: String) : BpOffersRoutes()
        class BpMarketingOfferDetailsRoute(val id: String) : BpOffersRoutes()
        class BpOfferCouponRoute(val id: Long) : BpOffersRoutes()
        class BpOfferLocationRoute(val location: BpLocationContract.BpLocationDetails) : BpOffersRoutes()
        /**
         * Carries BpLocationList, which is the type that
         * BpOfferDetailsViewModel.prepareLocationsList returns, so that result can be passed
         * straight into this route.
         */
        class BpOfferStationFinderRoute(val transfer: BpLocationList) : BpOffersRoutes()
        object BpOfferMapRoute : BpOffersRoutes()
    }

    /**
     * Methods that refresh return Completable, and methods that read return streams. Callers may
     * leave out forced on updateOffers, and it defaults to false.
     */
    interface BpOfferUseCase : Architecture.UseCase {
        fun updateOffers(forced: Boolean = false): Completable
        fun updateOffer(offerCode: String): Completable
        fun updateOffersForGeofencing(): Completable
        fun getAcceptedOffers(): Observable<List<BpOffer>>
        fun getNearbyOffers(locations: List<BpLocationTrackResult>): Observable<List<BpOffer>>
        fun getLatestOffers(): Observable<List<BpOffer>>
        fun getSortedOffers(): Observable<List<BpOffer>>
        /**
         * Every parameter has a default, so a call such as getSingleOffers(offersLimit = 5) leaves
         * both predicates null and names only what it needs.
         */
        fun getSingleOffers(sortPredicate: CLMSortPredicate? = null, clmFilterPredicate: CLMFilterPredicate? = null, offersLimit: Int = 0): Single<List<BpOffer>>
        fun getOffers(sortPredicate: CLMSortPredicate? = null, clmFilterPredicate: CLMFilterPredicate? = null, clmCountPredicate: CLMCountPredicate? = null): Observable<List<BpOffer>>
        fun acceptOffer(offerCode: String): Completable
        fun changePushedLocallyFlag(offerCode: String): Completable
        /**
         * The offer is wrapped in ClmOptional because RxJava 2 streams cannot emit null, so an
         * offer that is missing must still be emitted as a value.
         */
        fun getOffer(offerCode: String): Observable<ClmOptional<BpOffer>>
        fun getOffersByPartner(partnerId: String): Observable<List<BpOffer>>
    }

    /**
     * Unlike the use case, updateOffers here takes no forced flag, so any decision about forcing a
     * refresh has to be made above the repository.
     */
    interface BpOfferRepository : Architecture.Repository, Architecture.LocalRepository {
        fun updateOffers(): Completable
        fun fetchOffer(offerCode: String): Completable
        fun fetchOffersForGeofencing(): Completable
        /**
         * This overload and the single-Predicate overload below share a name. A bare getOffers()
         * call resolves to this one, because the other overload has no default for predicate.
         */
        fun getOffers(
            sortPredicate: CLMSortPredicate? = null,
            clmFilterPredicate: CLMFilterPredicate? = null,
            clmCountPredicate: CLMCountPredicate? = null
        ): Observable<List<BpOffer>>
        /**
         * The limit parameter defaults to 0. In the use case the matching parameter is called
         * offersLimit.
         */
        fun getSingleOffers(
            sortPredicate: CLMSortPredicate? = null,
            clmFilterPredicate: CLMFilterPredicate? = null,
            limit: Int = 0
        ): Single<List<BpOffer>>
        fun getOfferDetails(offerCode: String): Observable<ClmOptional<BpOffer>>
        fun getOffers(
            predicate: Predicate
        ): Observable<List<BpOffer>>
        fun acceptOffer(offerCode: String): Completable
        fun changePushedLocallyFlag(offerCode: String): Completable
    }

    /**
     * The list view and the single offer view below share the same presenter type and render
     * signature, so one presenter contract serves both.
     */
    interface BpOfferListView : Architecture.Screen<BpOfferPresenter>, BaseView {
        fun render(state: BpOfferViewState)
    }

    interface BpOfferView : Architecture.Screen<BpOfferPresenter>, BaseView {
        fun render(state: BpOfferViewState)
    }

    interface BpMarketingOfferView : Architecture.Screen<BpMarketingOfferPresenter>, BaseView {
        /**
         * Emits the search text as a stream. BpMarketingOfferViewModel.filterTransactions takes a
         * query String of the same kind.
         */
        fun searchTextChanged(): Observable<String>
    }

    interface BpOfferPresenter : Architecture.Presenter {
        fun refreshNearby()
        fun askForPermission(requestCode: Int)
        fun sendAnalytics(requestCode: Int)
        fun toDetails(offerCode: String)
        fun isLocationPermissionGranted(): Boolean
    }

    interface BpMarketingOfferPresenter : Architecture.Presenter {
        fun refreshNearbyOffersIfLocationPermissionGranted()
        fun toDetails(code: String)
        fun askForPermission()
    }

    interface BpMarketingOfferListView : Architecture.Screen<BpMarketingOfferListPresenter>, BaseView {
        fun render(state: BpMarketingOfferViewState)
    }

    interface BpMarketingOfferListPresenter : Architecture.Presenter {
        fun toDetails(code: String)
        fun isLocationProviderEnabled(): Boolean
    }

    interface BpMarketingOfferDetailsView : Architecture.Screen<BpMarketingOfferDetailsPresenter>, BaseView {
        fun render(state: BpMarketingOfferDetailsViewState)
        /**
         * The click streams use Observable<Any> because only the fact that a click happened
         * matters, not its value.
         */
        fun acceptOfferClick(): Observable<Any>
    }

    interface BpMarketingOfferDetailsPresenter : Architecture.Presenter {
        fun acceptOffer()
    }

    interface BpOfferDetailsView : Architecture.Screen<BpOfferDetailsPresenter>, BaseView {
        fun render(state: BpOfferDetailsViewState)
        fun onShowCouponClick(): Observable<Any>
        fun onAcceptClick(): Observable<Any>
    }

    interface BpOfferDetailsPresenter : Architecture.Presenter {
        fun toLocationDetails(locationId: Long)
        fun toMap()
        /**
         * Both the type code and the returned image id are nullable, so callers must handle a null
         * result.
         */
        fun getLocationImageId(typeCode: String?): String?
        fun goToStationFinder(locationsTrack: List<BpLocationTrackResult>)
    }

    interface BpOfferViewModel : Architecture.ViewModel<BpOfferViewState> {
        fun updateOffers()
        /**
         * Callers may leave out forced, and it defaults to false, as in
         * BpOfferUseCase.updateOffers.
         */
        fun updateCustomer(forced: Boolean = false)
        fun refreshNearby()
    }

    interface BpOfferDetailsViewModel : Architecture.ViewModel<BpOfferDetailsViewState> {
        val offerId: String
        /**
         * Nullable because an offer need not have a coupon. The coupon route needs a non-null Long
         * id.
         */
        val couponId: Long?
        fun updateOffer(showCouponButton: Boolean)
        fun showCoupon()
        fun acceptOffer()
        fun prepareLocationsList(locationsTrack: List<BpLocationTrackResult>): BpLocationList
    }

    interface BpMarketingOfferViewModel : Architecture.ViewModel<BpMarketingOfferViewState> {
        fun updateOffers()
        fun refreshNearby()
        fun filterTransactions(query: String)
    }

    interface BpMarketingOfferDetailsViewModel : Architecture.ViewModel<BpMarketingOfferDetailsViewState> {
        fun acceptOffer()
    }

    /**
     * Uses the concrete ArrayList because the List interface does not extend Serializable, while
     * ArrayList does.
     */
    data class BpLocationList(val locations: ArrayList<Long>) : Serializable

    /**
     * Each tab pairs a string resource id for its title with the Fragment it shows. The list is
     * mutable, so tabs can be added after the object is built.
     */
    data class BpOfferTabs(val fragmentsWithTitles: MutableList<BpOfferTab>)

    data class BpOfferTab(val titleRes: Int, val view: Fragment)

    data class BpMarketingOffersTabs(val fragmentsWithTitles: MutableList<BpMarketingOffersTab>)

    data class BpMarketingOffersTab(val titleRes: Int, val view: Fragment)

    /**
     * These marker results have no fields, so they are told apart only by their type.
     */
    class ShowCouponSuccessResult : SuccessResult()
    class AcceptedAndShowCouponsSuccessResult : SuccessResult()
    /**
     * Carries no message or cause, so only its type tells what failed.
     */
    class AcceptOfferException() : Exception()
    class AcceptOfferSuccessResult() : SuccessResult()

    /**
     * Every property has a default, so BpOfferViewState() with no arguments is a valid empty
     * starting state. Use copy to change individual fields.
     */
    data class BpOfferViewState(
        override val stateSync: String = "",
        override val stateNetwork: String = "",
        val offers: List<BpOffer> = emptyList(),
        val offerByAccept: List<BpOffer> = emptyList(),
        val offerByNearby: List<BpOffer> = emptyList(),
        val locationTrackResult: BpLocationTrackResult? = null,
        val isProviderEnabled: Boolean = false
    ) : ApplicationViewState

    /**
     * Each displayed list (all, accepted, nearby) has a matching init* list of the same type.
     * activeFilter starts at 0, and progress is hidden by default.
     */
    data class BpMarketingOfferViewState(
        override val stateSync: String = "",
        override val stateNetwork: String = "",
        val allOffers: List<BpOffer> = emptyList(),
        val initAllOffers: List<BpOffer> = emptyList(),
        val acceptedOffers: List<BpOffer> = emptyList(),
        val initAcceptedOffers: List<BpOffer> = emptyList(),
        val nearbyOffers: List<BpOffer> = emptyList(),
        val initNearbyOffers: List<BpOffer> = emptyList(),
        val showProgress: Boolean = false,
        val activeFilter: Int = 0,
        var isLocationPermissionGranted :Boolean = false
    ) : ApplicationViewState

    /**
     * The offer is null until it has loaded, and both partners and the location track result start
     * empty.
     */
    data class BpMarketingOfferDetailsViewState(
            val offer: BpOffer? = null,
            val partners: List<BpPartner> = emptyList(),
            val locationTrackResult: BpLocationTrackResult?=null,
            override val stateSync: String = "",
            override val stateNetwork: String = "",
            val showProgress : Boolean = false
    ) : ApplicationViewState

    /**
     * The properties locationTypeList and isLocationPermissionGranted are declared var, so they
     * can be changed in place, whereas all other state properties are changed only through copy.
     */
    data class BpOfferDetailsViewState(
            val offer: BpOffer? = null,
            override val stateSync: String = "",
            override val stateNetwork: String = "",
            var locationTypeList: List<BpDictionary> = emptyList(),
            val locations: List<BpLocationTrackResult> = emptyList()
    ) : ApplicationViewState
}
