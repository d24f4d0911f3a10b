/*
 * Connects the message details view to its view model. Each state change goes through
 * BasePresenter and is then rendered by the view, and a delete tap is forwarded to the view model.
 * When BpMessageDeletedResult arrives, the router returns to the previous screen.
 */
package com.talronor.clm.mobile.bp.communication.presentation.details

import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SuccessResult

class BpMessageDetailsPresenter(
    val view: BpMessageBoardContract.BpMessageDetailsView,
    val router: Architecture.Router,
    viewModel: BpMessageBoardContract.BpMessageDetailsViewModel,
    uiEventHandler: Architecture.UiEventHandler
) :
    BasePresenter<BpMessageBoardContract.BpMessageDetailsViewState, BpMessageBoardContract.BpMessageDetailsViewModel>(
        viewModel,
        uiEventHandler
    ),
    BpMessageBoardContract.BpMessageDetailsPresenter {

    override fun onViewStateChanged(state: BpMessageBoardContract.BpMessageDetailsViewState) {
        super.onViewStateChanged(state)
        view.render(state)
    }

    override fun onDeleteClicked() {
        viewModel.deleteMessage()
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        // Any success result other than a deletion falls through to BasePresenter's handling.
        when (successResult) {
            is BpMessageBoardContract.BpMessageDeletedResult -> router.previousScreen()
            else -> super.handleSuccessEvent(successResult)
        }
    }
}
