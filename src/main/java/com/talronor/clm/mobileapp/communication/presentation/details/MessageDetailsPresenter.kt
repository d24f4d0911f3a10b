/*
 * Presenter of the message details screen. The base presenter delivers the view model's states to
 * onViewStateChanged, which hands each one to the view without filtering or changing it.
 */
package com.talronor.clm.mobileapp.communication.presentation.details

import com.talronor.clm.mobileapp.communication.CommunicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

/**
 * Passes every details state to the view.
 */
class MessageDetailsPresenter(
        val view: CommunicationContract.MessageDetailsView,
        val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
        viewModel: CommunicationContract.MessageDetailsViewModel,
        uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<CommunicationContract.MessageDetailsViewState, CommunicationContract.MessageDetailsViewModel>(
        viewModel,
        uiEventHandler
), CommunicationContract.MessageDetailsPresenter {

    /**
     * There is no check for an unchanged state, so a repeated state fills the labels again.
     */
    override fun onViewStateChanged(state: CommunicationContract.MessageDetailsViewState) {
        view.render(state)
    }
}
