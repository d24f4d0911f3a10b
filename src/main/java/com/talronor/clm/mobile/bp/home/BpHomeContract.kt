/*
 * Declares the home screen's contract: shared constants, navigation routes, one immutable view
 * state, and the view, presenter and view model interfaces that pass it around. The view model
 * publishes BpHomeViewState values and offers load and refresh operations for cards, customer,
 * locations and user position. The view draws each state it gets through render. The presenter
 * takes the user's clicks and permission or GPS actions, and the routes name the screens it can
 * lead to.
 */
package com.talronor.clm.mobile.bp.home

import android.location.Location
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract
import com.talronor.clm.mobile.bp.offers.data.model.BpOfferDataContract
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.util.dictionary.data.model.BpDictionary
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.presentation.BaseView
import java.io.Serializable

interface BpHomeContract {

    companion object{

        /**
         * Distinct codes for the closest-station area; a new code needs an unused value, 4 or
         * above here.
         */
        const val STATE_CLOSEST_STATION = 0
        const val STATE_NO_LOCATION = 1
        const val STATE_PERMISSION_NOT_GRANTED = 2
        const val STATE_GPS_OFF = 3

        const val APP_BAR_VERTICAL_OFFSET = 110f
        /**
         * Item view type codes; each must stay distinct so one value selects one item kind.
         */
        const val VIEW_TYPE_ITEMS_REWARDS = 0
        const val VIEW_TYPE_ITEMS_OFFERS = 1
        const val VIEW_TYPE_ITEMS_PRIVILEGES = 2
        const val POINT_TYPES = "POINT_TYPES"
    }

    /**
     * Being sealed lets a when over routes be exhaustive; serializing BpHomeLocationRoute also
     * needs BpLocationDetails to be Serializable, or Java serialization throws
     * NotSerializableException.
     */
    sealed class BpHomeScreenRoute : Serializable {

        object BpHomeLoginRoute : BpHomeScreenRoute()

        object BpHomeRegisterRoute : BpHomeScreenRoute()

        object BpHomeMoreRewardsRoute : BpHomeScreenRoute()

        class BpHomeRewardDetailsRoute(
            val code: String
        ) : BpHomeScreenRoute()

        object BpHomeMoreMarketingOffersRoute : BpHomeScreenRoute()

        class BpHomeMarketingOfferDetailsRoute(
            val id: String
        ) : BpHomeScreenRoute()

        class BpHomeLocationRoute(
            val location: BpLocationContract.BpLocationDetails
        ) : BpHomeScreenRoute()

        object BpHomeCardRoute : BpHomeScreenRoute()
    }

    /**
     * Every field has a default, so BpHomeViewState() is the empty state and copy() derives
     * updates; the four var fields can also be changed in place, and equals still compares them.
     */
    data class BpHomeViewState(
        val customer: BpMemberDataContract.BpCustomerDetails? = null,
        val offersList: List<BpOfferDataContract.BpOffer> = emptyList(),
        val customerCardsUpdated: Boolean = false,
        val locationTrackResult: BpLocationContract.BpLocationTrackResult? = null,
        val nearbyRadius: Int = 0,
        val locations: List<BpLocationContract.BpLocationTrackResult>? = null,
        val isLocationUpdated: Boolean = false,
        var locationTypeList: List<BpDictionary> = emptyList(),
        var couponTypesList: List<BpDictionary> = emptyList(),
        val userLocation: Location? = null,
        val locationList: List<BpLocationDataContract.BpLocation> = emptyList(),
        val rewardsList: List<BpRewardContract.BpRewardWithPrice> = emptyList(),
        val locationPermissionGranted: Boolean = false,
        var privilegeUrl: String? = null,
        val pointTypes: List<Dictionary> = emptyList(),
        val partnerCode: String? = null
    )

    interface BpHomeView : Architecture.Screen<BpHomePresenter>, BaseView {
        /**
         * Receives the whole state each time, not a delta.
         */
        fun render(state: BpHomeViewState)
    }

    interface BpHomePresenter : Architecture.Presenter {
        fun goToCardScreen()
        fun goToRegisterScreen()
        fun goToLoginScreen()
        fun onLocationClicked(id: Long)
        fun onGeolocationPermissionClicked()
        fun onGpsOffClicked()
        fun isGpsEnabled(): Boolean
        fun onOfferClicked(id: String)
        fun onMoreOffersClicked()
        fun onRewardClicked(code: String)
        fun onMoreRewardsClicked()
        fun openPrivilegeWebsite(privilegeUrl: String?)
    }

    interface BpHomeViewModel : Architecture.ViewModel<BpHomeViewState> {
        /**
         * Kotlin overrides inherit this false default and cannot declare their own, so
         * updateCards() means updateCards(false).
         */
        fun updateCards(forced: Boolean = false)
        fun updateAll()
        fun refreshClosestStationData()
        fun getLocations()
        fun getUserLocation()
        fun isFirstLogin(): Boolean
        fun stopLocationTracking()
        fun setGeoPermission()
        /**
         * Same default rule as updateCards: updateCustomer() passes false.
         */
        fun updateCustomer(forced: Boolean = false)
        fun locationPermissionGranted(locationPermissionGranted: Boolean)
    }
}
