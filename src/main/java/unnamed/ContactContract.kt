/*
 * Declares one feature's contracts: a view tied to its presenter that renders a state holding a
 * phone number plus the sync and network strings the base state requires.
 */
package unnamed

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel

interface ContactContract {

    interface ContactView: Architecture.Screen<ContactPresenter>, BaseView {
        fun render(state: ContactViewState)
    }

    interface ContactViewModel : Architecture.ViewModel<ContactViewState>

    interface ContactPresenter : Architecture.Presenter

    interface ContactUseCase : Architecture.UseCase

    /**
     * Every field defaults to an empty string, so ContactViewState() gives a starting state, and
     * the data class's copy() can derive changed states.
     */
    data class ContactViewState(
            val phoneNumber: String = "",
            override val stateSync: String = "",
            override val stateNetwork: String = ""
    ) : BaseViewModel.ApplicationViewState
}
