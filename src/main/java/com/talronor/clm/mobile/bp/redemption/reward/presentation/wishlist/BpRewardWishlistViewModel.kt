/*
 * View model that keeps the wishlist state in step with the use case's wishlist stream and passes
 * toggles to the use case. Subscribing starts during construction, and each emission replaces
 * wishlistModels in the current state. A toggle writes no state itself, so the list on screen
 * changes only when the stream emits again.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.wishlist

import android.app.Application
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

class BpRewardWishlistViewModel(val app: Application) : BaseViewModel<BpRewardContract.BpRewardWishlistViewState>(app), BpRewardContract.BpRewardWishlistViewModel {

    /**
     * This field must stay above the init block, because initializers run in declaration order.
     * Placed below it, its null initializer would overwrite the subscription stored by init, and
     * useCase must likewise come before init.
     */
    private var wishListDisposable: Disposable? = null

    private val useCase: BpRewardContract.BpRewardUseCase = (injector(app) as KodeinAwareBase).kodein.instance()

    init {
        refreshObserverAndGetWishList()
    }

    override fun getDefaultViewState(): BpRewardContract.BpRewardWishlistViewState = BpRewardContract.BpRewardWishlistViewState()

    override fun onAddToWishlistClicked(rewardCode: String, addToWishlist: Boolean) {
        useCase.setRewardInWishlist(rewardCode, addToWishlist).subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)
    }

    private fun refreshObserverAndGetWishList() {
        // Any earlier subscription is dropped first, so only one wishlist stream feeds the state.
        wishListDisposable?.dispose()
        wishListDisposable = useCase.getWishlist()
                .subscribeWith(ViewModelObserver<List<BpRewardDataContract.BpReward>>(this) {
                    setState(getState().copy(wishlistModels = it))
                })
    }

    override fun onCleared() {
        super.onCleared()
        wishListDisposable?.dispose()
    }
}
