/*
 * Drives the card details screen. It forwards view states to the view, listens to the view's
 * delete and edit press streams, and moves between screens through the router. A delete goes
 * through a confirmation dialog before the view model is asked to remove the card, and a state
 * with cardDeleted set sends the user back instead of being rendered.
 */
package com.talronor.clm.mobile.bp.wallet.presentation.card_details

import android.app.AlertDialog

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class BpCardDetailsPresenter(val view: BpWalletContract.BpCardDetailsView,
                             val router: Architecture.Router,
                             viewModel: BpWalletContract.BpCardDetailsViewModel,
                             private val analytics: ClmAnalytics,
                             uiEventResolver: Architecture.UiEventHandler) : BasePresenter<BpWalletContract.BpCardDetailsViewState, BpWalletContract.BpCardDetailsViewModel>(viewModel, uiEventResolver), BpWalletContract.BpCardDetailsPresenter {

    init {
        view.onDeletePressed().subscribe { onDeleteClick() }.addTo(disposables)
        view.onEditPressed().subscribe { goToEditCard() }.addTo(disposables)
    }

    override fun goToEditCard() {
        // The !! requires the view model to hold a loaded card when edit is pressed; the edit
        // route carries only that card's id.
        router.nextScreen(BpWalletContract.BpCardDetailsRoutes.BpCardEditRoute(viewModel.state.card!!.id))
    }

    override fun onDeleteClick() {
        showDeleteDialog()
    }

    private fun deleteCard() {
        // The screen is left right after the delete request, without waiting for the view model to
        // report cardDeleted.
        viewModel.deleteCard()
        router.previousScreen()
    }

    override fun onViewStateChanged(state: BpWalletContract.BpCardDetailsViewState) {
        super.onViewStateChanged(state)
        // The base handling runs first, then a deleted card navigates back instead of rendering.
        if(state.cardDeleted) {
            router.previousScreen()
        } else {
            view.render(state)
        }
    }

    private fun showDeleteDialog() {
        AlertDialog.Builder(view.getContext(), R.style.BpDialogStyle).run{
            setTitle(R.string.card_details_dialog_title)
            setMessage(R.string.card_details_dialog_description)
            // The negative button's handler is empty, so it only closes the dialog; only the
            // positive button reaches deleteCard.
            setNegativeButton(R.string.card_details_dialog_nagative_label){_,_ ->}
            setPositiveButton(R.string.card_details_dialog_positive_label){_,_ -> deleteCard()}
            show()
        }

    }

}
