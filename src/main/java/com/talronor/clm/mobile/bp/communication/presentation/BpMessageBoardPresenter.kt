/*
 * Connects the message board view to its view model and router. The base presenter reports each
 * new view state, and this class hands it to the view to draw. Actions on a single message are
 * passed on by id: mark-as-read and delete go to the view model, and opening the message goes to
 * the router as a details route.
 */
package com.talronor.clm.mobile.bp.communication.presentation

import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract
import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract.BpMessageBoardRoute
import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract.BpMessageBoardView
import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract.BpMessageBoardViewModel
import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract.BpMessageBoardViewState
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpMessageBoardPresenter(
    val view: BpMessageBoardView,
    val router: Architecture.Router,
    viewModel: BpMessageBoardViewModel,
    uiEventHandler: Architecture.UiEventHandler
): BasePresenter<BpMessageBoardViewState, BpMessageBoardViewModel>(viewModel, uiEventHandler),
    BpMessageBoardContract.BpMessageBoardPresenter{
    /**
     * Called with every new state, so the view redraws its title and whole list from this value
     * alone.
     */
    override fun onViewStateChanged(state: BpMessageBoardViewState) {
        view.render(state)
    }

    override fun goToDetails(messageId: Long) {
        router.nextScreen(BpMessageBoardRoute.BpMessageDetailsRoute(messageId))
    }

    override fun onMarkAsReadClicked(messageId: Long) {
        viewModel.markAsRead(messageId)
    }

    override fun onDeleteClicked(messageId: Long) {
        viewModel.deleteItem(messageId)
    }

    override fun onSearchClicked() {
    }

}
