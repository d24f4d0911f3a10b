/*
 * Drives a reward details screen by subscribing, when constructed, to reactive streams from
 * injected use cases and folding each emission into an immutable view state through copy.
 * Refreshes of reward details and partners run as completables next to the observation of the
 * matching streams. User actions replace the active price plan, toggle the wishlist flag, or add
 * the reward with its active plan to the basket. Every subscription goes into the shared
 * disposables, so all of them end together with the view model.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.details

import android.app.Application
import com.talronor.clm.mobile.bp.partner.BpPartnerContract
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpRewardDetailsViewModel(val app: Application, override val rewardId: String) :
    BaseViewModel<BpRewardContract.BpRewardDetailsViewState>(app),
    BpRewardContract.BpRewardDetailsViewModel {

    /**
     * Property initializers run in declaration order before the init block below, so these use
     * cases are set by the time the subscriptions start.
     */
    private val useCase = app.injector().instance<BpRewardContract.BpRewardUseCase>()
    private val basketUseCase = app.injector().instance<BpBasketContract.BpBasketUseCase>()
    private val currencyUseCase = app.injector().instance<CurrencyContract.CurrencyUseCase>()
    private val partnerUseCase = app.injector().instance<BpPartnerContract.BpPartnerUseCase>()
    private val synchronizationUseCase = app.injector().instance<SynchronizationContract.SynchronizationUseCase>()

    override fun getDefaultViewState(): BpRewardContract.BpRewardDetailsViewState {
        return BpRewardContract.BpRewardDetailsViewState()
    }

    /**
     * This block must stay after the use case fields; placed above them, it would run while they
     * are still unset.
     */
    init {
        runTasks()
        updatePartners()
        getPartners()
    }

    private fun runTasks(){
        // Errors are not shown for the refresh, so a failed update leaves the screen on whatever
        // the observed stream last emitted.
        useCase.updateRewardDetails(rewardId)
            .subscribeWith(ViewModelCompletableObserver(this, showError = false)).addTo(disposables)

        useCase.getRewardDetails(rewardId)
            .subscribeWith(ViewModelObserver(this, onNext = {
                it.value?.let { reward ->
                    // A single price plan is preselected
                    val activePricePlan = if (reward.pricePlans.size == 1) reward.pricePlans[0] else state.activePricePlan
                    // With several plans the current selection is kept on every emission, so a
                    // choice made earlier survives when the details update.
                    state = state.copy(reward = reward, activePricePlan = activePricePlan)
                }
            }))
            .addTo(disposables)

        useCase.getRelatedRewards(rewardId, "")
            .subscribeWith(ViewModelObserver(this, onNext = { relatedRewards ->
                state = state.copy(moreList = relatedRewards)
            }))
            .addTo(disposables)

        currencyUseCase.getDefaultCurrencyName()
            .subscribeWith(ViewModelObserver(this, onNext = {
                state = state.copy(defaultCurrencySign = it)
            }))
            .addTo(disposables)

        // Every emission sets basketItemsCountUpdated to true, and addToBasket clears it on
        // subscribe, so the flag shows whether a count has arrived since the last add.
        basketUseCase.observeBasketItemsCount()
            .subscribeWith(ViewModelObserver(this, onNext = { basketItemsCount ->
                state = state.copy(basketItemsCountUpdated = true, basketItemsCount = basketItemsCount)
            }))
            .addTo(disposables)

        // Point types come from a dictionary looked up by key, and errors from it stay hidden.
        synchronizationUseCase.getDictionary("POINT_TYPES")
            .subscribeWith(ViewModelObserver(this, showError = false, onNext = { pointTypes ->
                state = state.copy(pointTypes = pointTypes)
            }))
            .addTo(disposables)
    }

    /**
     * Comments are not loaded in init and appear only after the view calls this; each call adds
     * another subscription to disposables.
     */
    override fun refreshComments() {
        useCase.getRewardComments(rewardId)
            .subscribeWith(ViewModelObserver(this, showError = false, onNext = { comments ->
                state = state.copy(rewardComments = comments)
            }))
            .addTo(disposables)
    }

    override fun onChangePricePlanClicked(pricePlan: BpRewardDataContract.BpPricePlan) {
        state = state.copy(activePricePlan = pricePlan)
    }

    /**
     * Whatever plan the local update returns becomes the active plan, replacing the user's earlier
     * selection.
     */
    override fun onUpdatePricePlan(rewardCode: String, pricePlanId: Long, price: Double, points: Long) {
        useCase.updateLocalPricePlan(rewardCode, pricePlanId, price, points)
            .subscribeWith(ViewModelSingleObserver(this, "updateLocalPricePlan", onSuccess = {
                state = state.copy(activePricePlan = it)
            }))
            .addTo(disposables)
    }

    override fun onAddToWishlistClicked(rewardCode: String, addToWishlist: Boolean) {
        useCase.setRewardInWishlist(rewardCode, addToWishlist)
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)
    }

    /**
     * Does nothing unless both an active plan and a reward are present. The inner lambda parameter
     * shadows the state property, which is why the property is reached through this.state.
     */
    override fun addToBasket() {
        state.activePricePlan?.let {
            state.reward?.let { state ->
                basketUseCase.addToBasket(state.code, it.id)
                    .doOnSubscribe { this.state.basketItemsCountUpdated = false }
                    .subscribeWith(ViewModelCompletableObserver(this, onComplete = {
                        this.state = this.state.copy(showItemAddedToBasket = true)
                    })).addTo(disposables)
            }
        }
    }

    /**
     * Partner refresh errors are hidden; the partner list itself reaches the state through
     * getPartners.
     */
    private fun updatePartners(){
        partnerUseCase.updatePartners()
            .subscribeWith(ViewModelCompletableObserver(this, "updatePartners", showError = false))
            .addTo(disposables)
    }

    private fun getPartners(){
        partnerUseCase.getPartners()
            .subscribeWith(ViewModelObserver(this, "getPartners", onNext = { partners ->
                state = state.copy(partners = partners)
            }))
            .addTo(disposables)
    }
}
