/*
 * Connects the badge list view to its view model and router. State changes from BasePresenter are
 * rendered directly on the view, and a toDetails call becomes navigation to the details route
 * carrying the badge code.
 */
package com.talronor.clm.mobile.bp.badges.presentation

import com.talronor.clm.mobile.bp.badges.BpBadgesContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

internal class BpBadgesListPresenter(
    val view: BpBadgesContract.BpBadgesListView,
    private val router: Architecture.Router,
    viewModel: BpBadgesContract.BpBadgesViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpBadgesContract.BpBadgesViewState, BpBadgesContract.BpBadgesViewModel>(
    viewModel,
    uiEventHandler
), BpBadgesContract.BpBadgesListPresenter {

    override fun onViewStateChanged(state: BpBadgesContract.BpBadgesViewState) {
        view.render(state)
    }

    override fun toDetails(code: String) {
        router.nextScreen(BpBadgesContract.BpBadgesRoutes.BpBadgeDetailsRoutes(code))
    }
}
