/*
 * Declares the contracts for a station detection screen: a presenter, a view that renders a view
 * state and exposes continue and try-again clicks as Observable streams, and a view model that
 * holds a BpStationDetectionViewState and a route. The state bundles permission, provider, error
 * and timeout flags with location track results, and the routes class records the direction of the
 * flow.
 */
package com.talronor.clm.mobile.bp.station_detection

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.station_detection.presentation.BpStationDetectionScreen
import com.talronor.clm.mobile.bp.util.dictionary.data.model.BpDictionary
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import io.reactivex.Observable
import java.io.Serializable

interface BpStationDetectionContract {
    interface BpStationDetectionPresenter : Architecture.Presenter {
        fun returnLocation(inventoryId: Long)
        fun isLocationPermissionGranted(): Boolean
        /**
         * The id is nullable, so null is accepted here, and the view model declares the same
         * method.
         */
        fun setSelectedItem(field: Long?)
        fun getLocationImageId(typeCode: String?): String?
    }

    interface BpStationDetectionView : Architecture.Screen<BpStationDetectionPresenter>, BaseView {

        fun render(viewState: BpStationDetectionViewState)
        fun renderAnimation()
        fun getAnalyticsState(): BpStationDetectionScreen.ViewState
        fun onContinueClick(): Observable<Any>
        fun onMapDestroy()
        fun onTryAgainClick(): Observable<Any>
    }

    interface BpStationDetectionViewModel : Architecture.ViewModel<BpStationDetectionViewState> {
        val route: BpStationDetectionRoutes
        fun refreshClosestStationData()
        fun setSelectedItem(field: Long?)
    }

    /**
     * The three nullable flags start as null, which keeps "not yet known" apart from false;
     * selectedItemId and locationTypeList are var, so an existing instance can change them.
     */
    data class BpStationDetectionViewState(
        val geoPermissionNotGranted: Boolean? = null,
        val isProviderEnabled: Boolean? = null,
        val closestStationError: Boolean? = null,
        var selectedItemId: Long? = null,
        val locationTrackResults : List<BpLocationContract.BpLocationTrackResult> = emptyList(),
        var locationTypeList: List<BpDictionary> = emptyList(),
        val timeout : Boolean = false,
        override val stateSync: String = "",
        override val stateNetwork: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * routeDirection is fixed at construction, while id starts as null and can be set later.
     */
    class BpStationDetectionRoutes(val routeDirection: RouteDirection) : Serializable {
        var id: Long? = null
        enum class RouteDirection { VIRTUAL_POT_DIRECTION, PAYMENT_VIRTUAL_POT_DIRECTION }
    }
}
