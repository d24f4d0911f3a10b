/*
 * Presenter that hands each view state from the view model to the contact view for drawing; the
 * base presenter gets the view model and UI event handler.
 */
package contact.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import unnamed.ContactContract

class ContactPresenter(
    val view: ContactContract.ContactView,
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    viewModel: ContactViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<ContactContract.ContactViewState, ContactViewModel>(
    viewModel,
    uiEventHandler
), ContactContract.ContactPresenter {

    override fun onViewStateChanged(state: ContactContract.ContactViewState) {
        // Base handling runs before the view draws the new state.
        super.onViewStateChanged(state)
        view.render(state)
    }
}
