/*
 * Connects the reward details view to its view model and to navigation. View actions go to the
 * view model, the router or the dialog navigator, and each new view state is rendered. Each
 * ON_START logs an analytics view and refreshes comments. Adding to the basket first checks the
 * current state for an active price plan. Partner logos are looked up from the partners held in
 * that state.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import com.talronor.clm.mobile.bp.redemption.reward.presentation.util.BpDynamicPriceplanDialog
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class BpRewardDetailsPresenter(
    val view: BpRewardContract.BpRewardDetailsView,
    viewModel: BpRewardContract.BpRewardDetailsViewModel,
    val router: Architecture.Router,
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler,
    val uiEventResolver: Architecture.UiEventResolver
) : BasePresenter<BpRewardContract.BpRewardDetailsViewState, BpRewardContract.BpRewardDetailsViewModel>(
    viewModel, uiEventHandler
), BpRewardContract.BpRewardDetailsPresenter {

    init {
        // The right action image acts as a back button. Its subscription is collected in
        // disposables.
        view.rightActionImageClicks().subscribeBy {
            router.previousScreen()
        }.addTo(disposables)
    }

    /**
     * Fires on every start, not just the first, so comments are reloaded each time the screen
     * becomes visible again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(BpGoogleAnalyticsClassName.REWARDS_DETAILS.first, BpGoogleAnalyticsClassName.REWARDS_DETAILS.second)
        viewModel.refreshComments()
    }

    override fun addCommentClicked(reward: BpRewardDataContract.BpReward) {
        router.nextScreen(BpRewardContract.BpRewardRoutes.BpRewardCommentRoute(reward.code))
    }

    override fun onAddToCard() {
        // Reads the state at click time. With no active price plan nothing is sent, and the view
        // is asked to prompt for a plan instead.
        if (viewModel.state.activePricePlan != null) {
            viewModel.addToBasket()
        } else {
            view.renderCheckPricePlan()
        }
    }

    override fun onChangePricePlanClicked(pricePlan: BpRewardDataContract.BpPricePlan) {
        viewModel.onChangePricePlanClicked(pricePlan)
    }

    override fun onAddToWishlistClicked(rewardCode: String, addToWishlist: Boolean) {
        viewModel.onAddToWishlistClicked(rewardCode, addToWishlist)
    }

    override fun showPriceplanDialog(instance: BpDynamicPriceplanDialog) {
        navigator.showCLMDialog(instance)
    }

    override fun updateCustomerDynamicPricePlanPresets(
        rewardCode: String,
        pricePlanId: Long,
        price: Double,
        points: Long
    ) {
        viewModel.onUpdatePricePlan(rewardCode, pricePlanId, price, points)
    }

    /**
     * Every state change is rendered in full. No diffing happens here.
     */
    override fun onViewStateChanged(state: BpRewardContract.BpRewardDetailsViewState) {
        view.render(state)
    }

    override fun toRewardOnMoreForYouDetails(code: String) {
        router.nextScreen(BpRewardContract.BpRewardRoutes.BpRewardMoreDetailsRoute(code))
    }

    /**
     * Returns the logoSflId of the first partner whose code equals partnerCode. For example, with
     * partner codes A, B and B, the code B gives the first B's logo. A null partnerCode only
     * matches partners with a null code. No match gives an empty string.
     */
    override fun getPartnerLogoId(partnerCode: String?) : String{
        val partner = viewModel.state.partners.filter { partner -> partner.code == partnerCode }
        if(partner.count() > 0) {
            return partner[0].logoSflId
        }
        else {
            return ""
        }
    }

}
