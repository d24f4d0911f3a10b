/*
 * Declares the dashboard's view, presenter and view-model roles: the view model's loadComponents
 * fills a DashBoardViewState that the view receives through render.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract

interface DashboardContract {

    interface DashboardView : Architecture.Screen<DashboardPresenter>, BaseView {
        fun render(viewState: DashBoardViewState)
    }

    interface DashboardPresenter : Architecture.Presenter

    interface DashboardViewModel : Architecture.ViewModel<DashBoardViewState>{
        fun loadComponents()
    }

    /**
     * Defaults to an empty list, so an unloaded state renders no components.
     */
    data class DashBoardViewState(
        var dashboardComponents: List<DashboardComponentContract.DashboardComponentController> = emptyList()
    )
}
