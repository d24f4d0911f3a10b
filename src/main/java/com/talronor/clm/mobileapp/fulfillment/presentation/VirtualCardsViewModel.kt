/*
 * Keeps the virtual cards screen state up to date from three Rx streams that are all subscribed in
 * init and each handed to addToDisposables. An injected stream of first and last names fills the
 * display name, a use case call refreshes the virtual cards, and a second use case stream fills
 * the card identifier. Each stream only logs on completion or error, so a failure leaves the state
 * unchanged.
 */
package com.talronor.clm.mobileapp.fulfillment.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.fulfillment.FulfillmentContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import kotlin.Pair

class VirtualCardsViewModel(app: Application)
    : BaseViewModel<FulfillmentContract.VirtualCardsViewState>(app), FulfillmentContract.VirtualCardsViewModel {

    override fun getDefaultViewState() = FulfillmentContract.VirtualCardsViewState()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so both injected
     * fields must stay above init or they would still be null when it subscribes.
     */
    private val firstLastNameObservable: Observable<Pair<String, String>> = injector(app).instance()
    private val useCase: FulfillmentContract.FulfillmentUseCase = injector(app).instance()

    init {

        // The name is set only when both parts are non-empty and is joined with one space, so
        // ("Ana", "Lee") gives "Ana Lee". An emission with either part empty keeps the previous
        // name.
        addToDisposables(firstLastNameObservable.subscribeBy(
            onComplete = {
                ClmLogger.log("onComplete customer details")
            }, onNext = { data ->
                if (data.first.isNotEmpty() && data.second.isNotEmpty()) state = state.copy(firstLastName = data.first + " " + data.second)
                ClmLogger.log("customer fetched")
            }, onError = { e ->
                ClmLogger.log(e.message ?: "on error getting customer details")
            }))

        // This refresh is started before getVirtualCards subscribes, but nothing waits for it to
        // complete, so the identifier stream may emit old data first.
        addToDisposables(useCase.updateVirtualCards()
            .subscribeBy(
                onComplete = {
                    ClmLogger.log("virtual cards updated")
                }, onError = { e ->
                    ClmLogger.log(e.message ?: "on error updating virtual cards")
                }))

        // Empty emissions are skipped, so the last non-empty identifier stays in the state.
        addToDisposables(useCase.getVirtualCards().subscribeBy(
            onComplete = {
                ClmLogger.log("onComplete virtual cards")
            }, onNext = { data ->
                if (data.isNotEmpty()) state = state.copy(identifier = data)
                ClmLogger.log("virtual cards fetched")
            }, onError = { e ->
                ClmLogger.log(e.message ?: "on error getting virtual cards")
            }))
    }
}
