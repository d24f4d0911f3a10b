/*
 * Presents transaction details by forwarding each view-state change from the base presenter to the
 * view's render. At construction it subscribes to the view's order-button click stream. That
 * subscription is added to the inherited disposables, so it is released together with them.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.transaction.TransactionContract

import io.reactivex.rxkotlin.addTo

open class TransactionDetailsPresenter(val view: TransactionContract.TransactionDetailsView,
                                       viewModel: TransactionContract.TransactionDetailsViewModel,
                                       val router: Architecture.Router,
                                       uiEventHandler: Architecture.UiEventHandler) : BasePresenter<TransactionContract.TransactionDetailsViewState, TransactionContract.TransactionDetailsViewModel>(viewModel, uiEventHandler), TransactionContract.TransactionDetailsPresenter {

    /**
     * Runs at construction, so the view's click observable must already be available when the
     * presenter is created.
     */
    init {
        view.orderPressed()
                .subscribe {

                }
                .addTo(disposables)
    }

    /**
     * Each new state redraws the whole screen through the view.
     */
    override fun onViewStateChanged(state: TransactionContract.TransactionDetailsViewState) = view.render(state)
}
