/*
 * Passes each view state change from the discounts view model straight to the view's render
 * method. The view model and UI event handler go to BasePresenter, which delivers those changes.
 */
package com.talronor.clm.mobile.bp.discounts

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpDiscountsPresenter(val view: BpDiscountsContract.BpDiscountsView,
                           viewModel: BpDiscountsContract.BpDiscountsViewModel,
                           val router:Architecture.Router,
                           val analytics : ClmAnalytics,
                           uiEventHandler: Architecture.UiEventHandler):
    BasePresenter<BpDiscountsContract.BpDiscountsViewState , BpDiscountsContract.BpDiscountsViewModel>(viewModel,uiEventHandler),BpDiscountsContract.BpDiscountsPresenter {





    /**
     * Renders directly without calling super.onViewStateChanged, so drawing is the only work done
     * for each state.
     */
    override fun onViewStateChanged(state: BpDiscountsContract.BpDiscountsViewState) {
        view.render(state)

    }


}
