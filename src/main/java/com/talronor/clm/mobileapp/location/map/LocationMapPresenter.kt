/*
 * Presenter for the location map screen: it passes each new location state from the view model
 * straight to the view. Its connection to the view model and the UI event handler is set up
 * through BasePresenter.
 */
package com.talronor.clm.mobileapp.location.map

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.location.LocationContract

internal open class LocationMapPresenter(val view: LocationContract.LocationMapScreen,
                                         viewModel: LocationContract.LocationViewModel,
                                         uiEventHandler: Architecture.UiEventHandler)
    : BasePresenter<LocationContract.LocationState, LocationContract.LocationViewModel>(
        viewModel = viewModel,
        uiEventHandler = uiEventHandler),
        LocationContract.LocationMapPresenter {

    /**
     * Hands over the whole state, partners and filter count included. The view decides what to
     * draw.
     */
    override fun onViewStateChanged(state: LocationContract.LocationState) {
        view.render(state)
    }
}
