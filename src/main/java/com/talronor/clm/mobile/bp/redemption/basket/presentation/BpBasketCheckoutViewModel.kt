/*
 * Builds the checkout view state and keeps it in step with the basket use case. At construction it
 * marks guests and subscribes to transaction simulations, basket contents, the default currency
 * name and the POINT_TYPES dictionary, copying each emission into the state. Quantity changes,
 * wishlist moves and deletes set dataState to LOADING and start a completable. In this class READY
 * is set only when a simulation arrives, so the state stays LOADING until the next simulation
 * emission.
 */
package com.talronor.clm.mobile.bp.redemption.basket.presentation

import android.app.Application

import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.rxkotlin.addTo

class BpBasketCheckoutViewModel(app: Application) : BaseViewModel<BpBasketContract.BpBasketCheckoutViewState>(app), BpBasketContract.BpBasketCheckoutViewModel {

    /**
     * Each use case is resolved from the application's Kodein injector when the view model is
     * built, so the bindings must already exist by then.
     */
    private val basketUseCase: BpBasketContract.BpBasketUseCase = app.injector().kodein.instance()
    private val currencyUseCase: CurrencyContract.CurrencyUseCase = app.injector().kodein.instance()
    private val userUseCase: UserContract.UserUseCase = app.injector().kodein.instance()
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = app.injector().kodein.instance()

    init {
        // Only guests are flagged here; logged-in users keep the isGuest value from the default
        // state.
        if (!userUseCase.isLogged()) setState(getState().copy(isGuest = true))
        // Each simulation replaces basketTransaction and sets READY, which ends the LOADING state
        // set by the mutation methods.
        basketUseCase.observeBasketTransactionSimulations()
            .subscribeWith(ViewModelObserver<BpBasketContract.BpBasketTransaction>(this,
                onNext = {
                    setState(getState().copy(basketTransaction = it, dataState = BpBasketContract.BpBasketCheckoutDataState.READY))
                }
            ))
            .addTo(disposables)
        // Each emission replaces basketItems as a whole, and that list is what the presenter
        // checks before checkout.
        basketUseCase.observeBasket()
            .subscribeWith(ViewModelObserver<List<BpBasketDataContract.BpBasketItem>>(this,
                onNext = {
                    setState(getState().copy(basketItems = it))
                }
            ))
            .addTo(disposables)
        // The currency name from the use case is stored in defaultCurrencySymbol.
        currencyUseCase.getDefaultCurrencyName()
            .subscribeWith(ViewModelObserver<String>(this,
                onNext = { setState(getState().copy(defaultCurrencySymbol = it)) }
            ))
            .addTo(disposables)
        synchronizationUseCase.getDictionary("POINT_TYPES")
            .subscribeWith(ViewModelObserver<List<Dictionary>>(this,
                onNext = { setState(getState().copy(pointTypes = it)) }
            ))
            .addTo(disposables)
    }

    override fun changeQuantity(item: BpBasketDataContract.BpBasketItem, quantity: Int) {
        // LOADING is set before the call so the pending change shows in the next render. The
        // completable observer receives only completion or an error and does not change dataState
        // itself.
        setState(getState().copy(dataState = BpBasketContract.BpBasketCheckoutDataState.LOADING))
        basketUseCase.changeQuantity(item, quantity)
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)
    }

    override fun addItemToWishlist(item: BpBasketDataContract.BpBasketItem) {
        setState(getState().copy(dataState = BpBasketContract.BpBasketCheckoutDataState.LOADING))
        basketUseCase.addToWishlist(item)
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)
    }

    override fun deleteItem(item: BpBasketDataContract.BpBasketItem) {
        setState(getState().copy(dataState = BpBasketContract.BpBasketCheckoutDataState.LOADING))
        basketUseCase.deleteItem(item)
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)
    }

    /**
     * This is the starting state, built from the view state's constructor defaults.
     */
    override fun getDefaultViewState() = BpBasketContract.BpBasketCheckoutViewState()
}
