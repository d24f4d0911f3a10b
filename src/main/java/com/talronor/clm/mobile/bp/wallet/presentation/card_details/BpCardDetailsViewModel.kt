/*
 * Loads one card by cardId into the view state as soon as the view model is built, and deletes the
 * current card on request. showProgress is raised before each request. The load path lowers it on
 * a value, on an empty result or on an error. Results pass through ViewModelObserver under the
 * tags given, and subscriptions join disposables so they end with the view model.
 */
package com.talronor.clm.mobile.bp.wallet.presentation.card_details

import android.app.Application
import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpCardDetailsViewModel(val app: Application, val cardId: Long): BaseViewModel<BpWalletContract.BpCardDetailsViewState>(app), BpWalletContract.BpCardDetailsViewModel {
    private val useCase: BpWalletContract.BpWalletUseCase = app.injector().instance<BpWalletContract.BpWalletUseCase>()

    init {
        // Set before the request so that the first emitted state shows loading.
        state = state.copy(showProgress = true)

        useCase.getCardDetails(cardId)
            .doOnError { state = state.copy(showProgress = false) }
            .subscribeWith(ViewModelObserver(this, "getCard",
                onNext = {
                    it.value?.let {
                        // A result with no value leaves the card as it is and only ends loading.
                        state = state.copy(
                            card = it,
                            showProgress = false
                        )
                    } ?: run { state = state.copy(showProgress = false) }
                })).addTo(disposables)
    }

    override fun getDefaultViewState() = BpWalletContract.BpCardDetailsViewState()

    override fun deleteCard() {
        // Throws NullPointerException if called before a card has loaded, since state.card is
        // asserted non-null.
        useCase.deleteCard(state.card!!.id)
            .doOnSubscribe { state = state.copy(showProgress = true) }
            .subscribeWith(ViewModelCompletableObserver(this, "deleteCard")).addTo(disposables)
    }

}
