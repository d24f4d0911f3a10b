/*
 * Presenter for the location list screen. It renders each new LocationState on the view, sends a
 * tapped location's code to the router, and opens the filter and sort dialog when the view's
 * filter button emits.
 */
package com.talronor.clm.mobileapp.location.list

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.CLMDialogViewModel
import com.talronor.clm.mobileapp.core.util.components.CLMFilterSortDialog
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.data.model.Location
import com.talronor.clm.mobileapp.location.main.LocationViewModel
import com.google.android.gms.maps.model.LatLng

open class LocationListPresenter(
    val view: LocationContract.LocationListScreen,
    val router: Architecture.Router,
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    viewModel: LocationContract.LocationViewModel,
    uiEventHandler: Architecture.UiEventHandler
) :
    BasePresenter<LocationContract.LocationState, LocationContract.LocationViewModel>(viewModel, uiEventHandler),
    LocationContract.LocationListPresenter {

    init {
        // Subscribed once at construction. Every press builds a new CLMFilterSortDialog for
        // LocationViewModel with the types filter current at that moment and shows it under the
        // tag "filter_sort_dialog".
        view.filterPressed().subscribe {
            navigator.showCLMDialog(
                CLMFilterSortDialog.newInstance(
                    LocationViewModel::class.java.canonicalName!!, CLMDialogViewModel.filterPredicate.typesFilter
                ), "filter_sort_dialog"
            )
        }
    }

    override fun onViewStateChanged(state: LocationContract.LocationState) {
        view.render(state)
    }

    override fun locationClicked(localization: Location) {
        // The next screen is chosen by the location's code alone, not by the whole object.
        router.nextScreen(localization.code)
    }

    override fun calculateDistance(coordinates: LatLng): String {
        //TODO calculate distance somehow
        return ""
    }
}
