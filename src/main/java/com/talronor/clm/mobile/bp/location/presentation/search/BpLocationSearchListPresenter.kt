/*
 * Links the location search list view to its view model and the router. When the observed
 * lifecycle reaches ON_CREATE, the view model is asked to refresh its locations. Each state it
 * emits is passed unchanged to the view for rendering. Picking a location wraps its id in a
 * details route for the router.
 */
package com.talronor.clm.mobile.bp.location.presentation.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationDetails
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationRoutes
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationSearchListView
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationSearchViewModel
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationSearchViewState
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpLocationSearchListPresenter(
    val view: BpLocationSearchListView,
    private val router: Architecture.Router,
    viewModel: BpLocationSearchViewModel,
    private val analytics: ClmAnalytics,
    val uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpLocationSearchViewState, BpLocationSearchViewModel>(viewModel, uiEventHandler), BpLocationContract.BpLocationSearchListPresenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(){
        viewModel.refreshLocations()
    }

    override fun onViewStateChanged(state: BpLocationSearchViewState) {
        view.render(state)
    }

    /**
     * The route carries just the id, wrapped in BpLocationDetails, and nothing else from the list
     * state.
     */
    override fun showLocationDetails(locationId:Long) {
        router.nextScreen(BpLocationRoutes.BpLocationDetailsRoute(BpLocationDetails(locationId)))
    }


}
