/*
 * Drives the basket confirmation screen. State from the view model goes straight to the view for
 * rendering, and user actions become routes. The done-click subscription is made at construction
 * and added to disposables, so it lasts as long as they do. Coupon taps route to the coupon screen
 * with that coupon's id.
 */
package com.talronor.clm.mobile.bp.redemption.basket.presentation

import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class BpBasketConfirmationPresenter(val view: BpBasketContract.BpBasketConfirmationView,
                                    viewModel: BpBasketContract.BpBasketConfirmationViewModel,
                                    val router: Architecture.Router,
                                    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                                    private val analytics: ClmAnalytics,
                                    uiEventHandler: Architecture.UiEventHandler,
                                    val uiEventResolver: Architecture.UiEventResolver) : BasePresenter<BpBasketContract.BpBasketSuccessfulTransactionState, BpBasketContract.BpBasketConfirmationViewModel>(viewModel, uiEventHandler), BpBasketContract.BpBasketConfirmationPresenter {

    override fun onViewStateChanged(state: BpBasketContract.BpBasketSuccessfulTransactionState) {
        view.render(state)
    }

    /**
     * Runs at construction, so the view must already expose its done button when the presenter is
     * built. Each click routes back to the basket home.
     */
    init {
        view.doneClicks()
                .subscribe {
                    router.nextScreen(BpBasketContract.BpBasketRoute.BasketHomeRoute)
                }.addTo(disposables)
    }

    override fun onCouponClicked(coupon: BpBasketDataContract.Response.BpCoupon) {
        router.nextScreen(BpBasketContract.BpBasketRoute.BasketCouponRoute(coupon.id))
    }

}
