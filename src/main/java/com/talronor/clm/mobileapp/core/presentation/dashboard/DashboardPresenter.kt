/*
 * Dashboard presenter. It asks the view model to load its components as soon as it is created,
 * then renders every dashboard state the base presenter delivers.
 */
package com.talronor.clm.mobileapp.core.presentation.dashboard

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DashboardContract
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class DashboardPresenter(
    val view: DashboardContract.DashboardView,
    viewModel: DashboardContract.DashboardViewModel,
    val router: Architecture.Router,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<DashboardContract.DashBoardViewState, DashboardContract.DashboardViewModel>(viewModel, uiEventHandler),
    DashboardContract.DashboardPresenter {

    init {
        // Runs on every presenter creation, so the component list is set again each time.
        viewModel.loadComponents()
    }

    override fun onViewStateChanged(state: DashboardContract.DashBoardViewState) {
        view.render(state)
    }
}
