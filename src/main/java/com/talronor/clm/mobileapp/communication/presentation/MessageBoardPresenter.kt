/*
 * Links the message board screen to its view model and navigator: message clicks go to the view
 * model, each state passed to onViewStateChanged is rendered by the view, and opening a message
 * navigates to its details screen.
 */
package com.talronor.clm.mobileapp.communication.presentation

import com.talronor.clm.mobileapp.communication.CommunicationContract
import com.talronor.clm.mobileapp.communication.data.MessageCode
import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.communication.presentation.details.MessageDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class MessageBoardPresenter(
    val view: CommunicationContract.MessageBoardView,
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    viewModel: CommunicationContract.MessageBoardViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<CommunicationContract.MessageBoardViewState, CommunicationContract.MessageBoardViewModel>(
    viewModel,
    uiEventHandler
),
    CommunicationContract.MessageBoardPresenter {
    override fun goToDetails(id: Long) {

        // Opens the details screen with BackstackOption.WITH, so the board stays on the back
        // stack; the message id is passed wrapped in a MessageCode.
        navigator.navigate(
            Architecture.Navigator.NavigationScreen(
                MessageDetailsScreen.ENTRY,
                Architecture.Navigator.BackstackOption.WITH,
                Architecture.Navigator.TransistionOption.DEFAULT
            ),
            MessageCode(id))
    }

    override fun onMarkAsReadClicked(item: Message) {
        viewModel.markAsRead(item)
    }

    override fun onDeleteClicked(item: Message) {
        viewModel.deleteItem(item)
    }

    /**
     * In this class the view is rendered only here, so the click handlers above change the view
     * model rather than the view.
     */
    override fun onViewStateChanged(state: CommunicationContract.MessageBoardViewState) {
        view.render(state)
    }
}
