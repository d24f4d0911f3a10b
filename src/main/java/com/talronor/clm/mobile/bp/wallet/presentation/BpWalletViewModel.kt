/*
 * Holds the wallet screen state and fills it from two use cases fetched from the Kodein injector
 * when the view model is built. Construction marks the state as loading and starts four
 * subscriptions at once. Two refresh the wallet cards and the customer cards, and their errors are
 * not shown. The other two are live reads of both, and each emission is copied into the state.
 * Every subscription is added to disposables, so its lifetime follows that container.
 */
package com.talronor.clm.mobile.bp.wallet.presentation

import android.app.Application

import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.rxkotlin.addTo

class BpWalletViewModel(app: Application) :
    BaseViewModel<BpWalletContract.BpWalletViewState>(app), BpWalletContract.BpWalletViewModel {
    /**
     * Resolved with no tag at construction, so a binding for this type must already exist in the
     * injector or creating the view model fails.
     */
    private val walletUseCase: BpWalletContract.BpWalletUseCase = (app.injector() as KodeinAwareBase).kodein.Instance(
        object : TypeReference<BpWalletContract.BpWalletUseCase>() {}, null
    )
    private val cardUseCase: BpCardContract.BpCardUseCase = (app.injector() as KodeinAwareBase).kodein.Instance(
        object : TypeReference<BpCardContract.BpCardUseCase>() {}, null
    )

    init {
        // Set before the reads start, so if getCards emits synchronously, its showProgress = false
        // is not overwritten by this true.
        setState(getState().copy(showProgress = true))
        updateCards()
        getCards()
        updateCustomerCards()
        getCustomerCard()
    }

    override fun getDefaultViewState() = BpWalletContract.BpWalletViewState()

    private fun updateCards() {
        // Its completion does not change the state; refreshed cards can reach the screen only
        // through the getCards stream.
        walletUseCase.updateCards()
            .subscribeWith(
                ViewModelCompletableObserver(this, "updateCards", showError = false)
            ).addTo(disposables)
    }

    /**
     * Loading ends on the first list emitted or on an error, and later emissions replace the cards
     * list wholesale. Init passes no argument, so the default sort predicate is used.
     */
    private fun getCards(sortPredicate: CLMSortPredicate = CLMSortPredicate()) {
        walletUseCase.getCards(sortPredicate)
            .doOnError {
                setState(getState().copy(showProgress = false))
            }
            .subscribeWith(ViewModelObserver(
                this,
                "getCards",
                onNext = {
                    setState(getState().copy(showProgress = false, cards = it))
                }
            )).addTo(disposables)
    }

    private fun updateCustomerCards() {
        cardUseCase.updateCustomerCards()
            .subscribeWith(
                ViewModelObserver(this, showError = false)
            ).addTo(disposables)
    }

    private fun getCustomerCard() {
        cardUseCase.getCustomerCards()
            .subscribeWith(
                ViewModelObserver(
                    viewModel = this,
                    onNext = {
                        val state = getState()
                        // First active virtual card, if any
                        setState(state.copy(customerCard = it.find { card -> card.status == "A" && card.identifierTypeCode == "virtual" }))
                    }
                )
            ).addTo(disposables)
    }
}
