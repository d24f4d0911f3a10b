/*
 * Drives the basket checkout screen. View events are either forwarded to the view model or turned
 * into route changes, and each new view state is passed on to the view for rendering. The
 * checkout-click subscription starts at construction and is collected into the presenter's
 * disposables. Moving on to the summary is allowed only when some basket item has a positive
 * quantity.
 */
package com.talronor.clm.mobile.bp.redemption.basket.presentation

import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class BpBasketCheckoutPresenter(
    val view: BpBasketContract.BpBasketCheckoutView,
    viewModel: BpBasketContract.BpBasketCheckoutViewModel,
    val router: Architecture.Router,
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler,
    val uiEventResolver: Architecture.UiEventResolver)
    : BasePresenter<BpBasketContract.BpBasketCheckoutViewState, BpBasketContract.BpBasketCheckoutViewModel>(viewModel, uiEventHandler), BpBasketContract.BpBasketCheckoutPresenter {

    init {
        // Subscribed in init so clicks are handled from the moment the presenter exists. addTo
        // keeps the subscription with the other disposables.
        view.checkoutClicks().subscribe {
            onCheckoutClicked()
        }
            .addTo(disposables)
    }

    private fun onCheckoutClicked() {
        // For example, quantities 0 and 0 show the empty-basket message, while 0 and 2 go to the
        // summary route. An empty list also shows the message, because none is true for it.
        if (viewModel.state.basketItems.none { it.quantity > 0 }) view.showEmptyBasketMessage()
        else router.nextScreen(BpBasketContract.BpBasketRoute.BasketSummaryRoute)
    }

    override fun onQuantityChanged(item: BpBasketDataContract.BpBasketItem, quantity: Int) = viewModel.changeQuantity(item, quantity)

    override fun onRewardsTitleClicked() = router.nextScreen(BpBasketContract.BpBasketRoute.BasketRewardsRoute)

    override fun onMoveToWishlistClicked(item: BpBasketDataContract.BpBasketItem) = viewModel.addItemToWishlist(item)

    override fun onDeleteClicked(item: BpBasketDataContract.BpBasketItem) = viewModel.deleteItem(item)

    /**
     * Base handling runs first, then the view gets the full state to render.
     */
    override fun onViewStateChanged(state: BpBasketContract.BpBasketCheckoutViewState) {
        super.onViewStateChanged(state)
        view.render(state)
    }
}
