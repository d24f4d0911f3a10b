/*
 * Connects the location view model to its screen: the base presenter reports each new state
 * through onViewStateChanged, which asks the screen to redraw.
 */
package com.talronor.clm.mobileapp.location.main

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.location.LocationContract

open class LocationPresenter(val view: LocationContract.LocationScreen,
                             viewModel: LocationContract.LocationViewModel,
                             uiEventHandler: Architecture.UiEventHandler)
    : LocationContract.LocationPresenter, BasePresenter<LocationContract.LocationState, LocationContract.LocationViewModel>(viewModel, uiEventHandler) {

    override fun onViewStateChanged(state: LocationContract.LocationState) {
        // The new state is not passed on, because render takes no arguments.
        view.render()
    }
}
