/*
 * Defines the fulfillment feature's layers: a view state holding an identifier list and the
 * holder's name, a presenter that can return to the menu, and a view that renders the state. The
 * use-case and repository layers both read identifier lists as an Observable and refresh them as a
 * Completable.
 */
package com.talronor.clm.mobileapp.fulfillment

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.fulfillment.data.model.Identifier

import io.reactivex.Completable
import io.reactivex.Observable

interface FulfillmentContract {
    /**
     * Every field has an empty default, so a state can be built with no arguments; only
     * firstLastName is mutable.
     */
    data class VirtualCardsViewState(
            override val stateNetwork: String ="",
            override val stateSync: String ="",
            val code: String ="",
            val identifier: List<Identifier> = listOf(),
            var firstLastName: String=""
    ) : BaseViewModel.ApplicationViewState

    interface VirtualCardsPresenter : Architecture.Presenter {
        fun backToMenu();
    }

    interface VirtualCardsView : Architecture.Screen<VirtualCardsPresenter>, BaseView {
        fun render(state: VirtualCardsViewState);
    }

    interface VirtualCardsViewModel : Architecture.ViewModel<VirtualCardsViewState>

    interface FulfillmentUseCase : Architecture.UseCase {
        fun getVirtualCards(): Observable<List<Identifier>>
        fun updateVirtualCards(): Completable
    }

    interface FulFillmentRepository : Architecture.Repository {
        fun getIdentifiers(): Observable<List<Identifier>>;
        fun updateIdentifiers(): Completable;
    }
}
