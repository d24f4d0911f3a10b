/*
 * Connects the create-payment view model to its screen. Each state change is passed to the view. A
 * state with isSuccess set also sends the user on to basket confirmation, using the coupons held
 * by the view model.
 */
package com.talronor.clm.mobile.bp.redemption.createpayment

import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpCreatePaymentPresenter(
        val view: BpCreatePaymentContract.BpCreatePaymentView,
        viewModel: BpCreatePaymentContract.BpCreatePaymentViewModel,
        val router: Architecture.Router,
        val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
        private val analytics: ClmAnalytics,
        uiEventHandler: Architecture.UiEventHandler,
        val uiEventResolver: Architecture.UiEventResolver
) : BasePresenter<BpCreatePaymentContract.BpCreatePaymentViewState, BpCreatePaymentContract.BpCreatePaymentViewModel>(viewModel, uiEventHandler),
        BpCreatePaymentContract.BpCreatePaymentPresenter{
    /**
     * Handles each new view state: navigation is decided first, then the view renders the same
     * state.
     */
    override fun onViewStateChanged(state: BpCreatePaymentContract.BpCreatePaymentViewState) {
        // Each state that arrives with isSuccess true calls nextScreen, so a repeated success
        // state routes again.
        if (state.isSuccess){
            // Wraps the view model's coupons in BpBasketConfirmationArgs so the confirmation route
            // receives the same list.
            router.nextScreen(BpBasketContract.BpBasketRoute.BasketConfirmationRoute(BpBasketContract.BpBasketConfirmationArgs(viewModel.coupons)))

        }
        view.render(state)
    }

}
