/*
 * Presenter for the order details screen; it passes each view state from the view model straight
 * to the view.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.transaction.TransactionContract

class TransactionOrderDetailsPresenter(
    val view: TransactionContract.TransactionOrderDetailsView,
    viewModel: TransactionContract.TransactionOrderDetailsViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<TransactionContract.TransactionOrderDetailsViewState, TransactionContract.TransactionOrderDetailsViewModel>(viewModel, uiEventHandler), TransactionContract.TransactionOrderDetailsPresenter {

    /**
     * Every state received is rendered as is, with no filtering or mapping.
     */
    override fun onViewStateChanged(state: TransactionContract.TransactionOrderDetailsViewState) {
        view.render(state)
    }
}
