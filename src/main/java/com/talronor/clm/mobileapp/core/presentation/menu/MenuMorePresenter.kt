/*
 * Links the more-menu view model to its view. BasePresenter receives the view model and the UI
 * event handler, and each state change it reports is passed on to view.render.
 */
package com.talronor.clm.mobileapp.core.presentation.menu

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class MenuMorePresenter (
    val view: MenuContract.MenuMoreView,
    viewModel: MenuContract.MoreMenuViewModel,
    uiEventHandler: Architecture.UiEventHandler
): BasePresenter<MenuContract.MenuMoreViewState, MenuContract.MoreMenuViewModel>(viewModel, uiEventHandler), MenuContract.MenuMorePresenter{
    override fun onViewStateChanged(state: MenuContract.MenuMoreViewState) {
        view.render(state)
    }
}
