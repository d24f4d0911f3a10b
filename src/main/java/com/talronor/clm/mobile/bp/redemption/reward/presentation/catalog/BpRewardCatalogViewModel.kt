/*
 * Holds the reward catalog state. On construction it republishes the current state, starts a
 * category refresh through the use case, and subscribes to the category stream. showProgress is
 * raised on subscription and cleared on failure or on each emitted list, which is stored in the
 * state. Both subscriptions are added to disposables.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.catalog

import android.app.Application

import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpRewardCatalogViewModel(val app: Application) :
    BaseViewModel<BpRewardContract.BpRewardCatalogViewState>(app), BpRewardContract.BpRewardCatalogViewModel {

    /**
     * Must stay declared above init, because initializers run top to bottom and init uses this
     * field.
     */
    private val rewardUseCase: BpRewardContract.BpRewardUseCase = app.injector().instance()

    override fun getDefaultViewState(): BpRewardContract.BpRewardCatalogViewState {
        return BpRewardContract.BpRewardCatalogViewState()
    }

    init {
        setState(getState())
        // The refresh runs independently of the stream subscribed below, and its failures are not
        // shown to the user (showError = false).
        updateCategory()
        getCategory()
    }

    private fun updateCategory() {
        rewardUseCase.updateRewardsCategory()
            .subscribeWith(ViewModelCompletableObserver(this, showError = false))
            .addTo(disposables)
    }

    private fun getCategory() {
        rewardUseCase.getRewardsCategory()
            .doOnSubscribe {
                // Progress turns on at subscription, before any category arrives.
                setState(getState().copy(showProgress = true))
            }
            .doOnError {
                // Clears progress on failure so the indicator does not stay visible; the error
                // then continues on to ViewModelObserver.
                setState(getState().copy(showProgress = false))
            }
            .subscribeWith(ViewModelObserver(this) {
                    // Each emission replaces the whole category list and clears showProgress.
                    setState(getState().copy(showProgress = false, rewardCategories = it))
            }
            ).addTo(disposables)
    }
}
