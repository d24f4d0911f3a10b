/*
 * Loads the data for the card screen into BpCardViewState. Three subscriptions start when the view
 * model is created, and all are added to disposables. Two read the customer's cards and the
 * customer from their use cases, and each result replaces one field of the state through copy.
 */
package com.talronor.clm.mobile.bp.card.presentation.card

import android.app.Application
import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpCardViewModel(val app: Application) : BaseViewModel<BpCardContract.BpCardViewState>(app), BpCardContract.BpCardViewModel {

    private val cardUseCase: BpCardContract.BpCardUseCase = app.injector().instance()
    private val memberUseCase: MemberContract.MemberUseCase = app.injector().instance()

    private val cardConfiguration : BpCardContract.BpCardConfiguration = app.injector().instance()

    /*
    * Kod typu identyfikatora karty z konfiguracji.
    * */
    val identifierTypeCode = cardConfiguration.identifierTypeCode

    override fun getDefaultViewState(): BpCardContract.BpCardViewState {
        return BpCardContract.BpCardViewState()
    }

    /**
     * The refresh is requested before the two reads start, but all three are asynchronous streams,
     * so results may arrive in any order.
     */
    init {
        updateCustomerCards()
        getCustomerCards()
        getCustomer()
    }

    /**
     * Errors from the refresh are not shown to the user.
     */
    override fun updateCustomerCards() {
        cardUseCase.updateCustomerCards()
            .subscribeWith(ViewModelObserver(this, "updateCustomerCards", showError = false))
            .addTo(disposables)
    }

    private fun getCustomerCards() {
        cardUseCase.getCustomerCards()
            .subscribeWith(ViewModelObserver(this, "getCustomerCards", onNext = {
                /*
                * Wykonanie porównywania kodu karty.
                * */
                state = state.copy(virtualCard = it.find { virtualCard ->  virtualCard.identifierTypeCode == identifierTypeCode && virtualCard.status == "A" })
            }))
            .addTo(disposables)
    }

    private fun getCustomer() {
        memberUseCase.getCustomer()
            .subscribeWith(ViewModelObserver(this, onNext = {
                it.value?.let { customer ->
                    state = state.copy(customer = customer as? BpMemberDataContract.BpCustomerDetails)
                }
            }))
            .addTo(disposables)
    }
}
