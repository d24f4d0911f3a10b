/*
 * Presenter that hands location ids to the view model, renders each state change on the view, and
 * sends navigation requests to the router.
 */
package com.talronor.clm.mobileapp.location.details

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.BaseRouter
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.location.LocationContract
import com.google.android.gms.maps.model.LatLng

open class LocationDetailsPresenter(val view: LocationContract.LocationDetailsScreen, val router: Architecture.Router, viewModel: LocationContract.LocationDetailsViewModel, uiEventHandler: Architecture.UiEventHandler) :
    BasePresenter<LocationContract.LocationDetailsState, LocationContract.LocationDetailsViewModel>(viewModel, uiEventHandler),
    LocationContract.LocationDetailsPresenter{

    override fun locationIdReceived(locationId: String) {
        viewModel.getLocation(locationId)
    }

    override fun onViewStateChanged(state: LocationContract.LocationDetailsState) {
        // The base class handles the state before the view renders it.
        super.onViewStateChanged(state)
        view.render(state)
    }

    /**
     * Returns the same fixed text whatever coordinates are passed.
     */
    override fun calculateDistance(coordinates: LatLng) = "13 km"

    override fun toNavigate(locationCode: String) {
        // Wraps the code in a RouteAction tagged as a navigate action, whereas toDetails passes
        // the bare code to the router.
        router.nextScreen(BaseRouter.RouteAction("MOBILE_ACTION_NAVIGATE",locationCode))
    }

    override fun toDetails(code: String) {
        router.nextScreen(code)
    }
}
