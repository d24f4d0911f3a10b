/*
 * Connects the transactions list view to its view model and to navigation. Each new view state is
 * passed to the view for rendering, the filter button opens a shared filter and sort dialog, and a
 * tapped item's id goes to the router.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.CLMDialogViewModel
import com.talronor.clm.mobileapp.core.util.components.CLMFilterSortDialog
import com.talronor.clm.mobileapp.transaction.TransactionContract

open class TransactionsPresenter(
    val view: TransactionContract.TransactionView,
    viewModel: TransactionContract.TransactionViewModel,
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    val router: Architecture.Router,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<TransactionContract.TransactionViewState, TransactionContract.TransactionViewModel>(viewModel, uiEventHandler),
    TransactionContract.TransactionPresenter {
    override fun onViewStateChanged(state: TransactionContract.TransactionViewState) {
        super.onViewStateChanged(state)
        view.render(state)
    }

    override fun showDialog() {
        // The dialog is told which view model it serves through that class's canonical name, and
        // it starts from the types filter.
        val dialog = CLMFilterSortDialog.newInstance(
            TransactionsViewModel::class.java.canonicalName!!,
            CLMDialogViewModel.filterPredicate.typesFilter
        )

        navigator.showCLMDialog(
            dialog,
            "filter_sort_dialog"
        )
    }

    override fun toDetails(id: Long) {
        router.nextScreen(id)
    }
}
