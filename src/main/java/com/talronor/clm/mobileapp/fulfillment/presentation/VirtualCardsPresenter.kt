/*
 * Connects the virtual cards view to its view model and to navigation.
 */
package com.talronor.clm.mobileapp.fulfillment.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.fulfillment.FulfillmentContract

class VirtualCardsPresenter(val view: FulfillmentContract.VirtualCardsView, val router: Architecture.Router,
                            viewModel: FulfillmentContract.VirtualCardsViewModel, uiEventHandler: Architecture.UiEventHandler)
    : BasePresenter<FulfillmentContract.VirtualCardsViewState, FulfillmentContract.VirtualCardsViewModel>(viewModel, uiEventHandler), FulfillmentContract.VirtualCardsPresenter {
    /**
     * The base class handles the state first, and the view is then redrawn with that same state.
     */
    override fun onViewStateChanged(state: FulfillmentContract.VirtualCardsViewState) {
        super.onViewStateChanged(state)
        view.render(state)
    }

    /**
     * Closing the screen goes back through the router rather than to a fixed screen.
     */
    override fun backToMenu() {
        router.previousScreen()
    }
}
