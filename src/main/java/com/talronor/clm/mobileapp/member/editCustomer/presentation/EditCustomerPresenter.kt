/*
 * Drives an edit-customer screen: on construction it subscribes to the view's send clicks, each of
 * which asks the view model to perform the edit. Each new view state is either rendered or, once
 * editing is finished, answered by going back to the previous screen. Subscriptions are added to
 * the base presenter's disposables.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.MemberContract.EditCustomerView
import com.talronor.clm.mobileapp.member.MemberContract.EditCustomerViewModel
import com.talronor.clm.mobileapp.member.MemberContract.EditCustomerViewState

import io.reactivex.rxkotlin.addTo

open class EditCustomerPresenter(
    open val navigator: Architecture.Navigator<NavigationScreen>,
    open val view: EditCustomerView,
    viewModel: EditCustomerViewModel,
    open val router: Architecture.Router,
    uiEventHandler: Architecture.UiEventHandler)
    : BasePresenter<EditCustomerViewState, EditCustomerViewModel>(viewModel, uiEventHandler), MemberContract.EditCustomerPresenter {

    override fun showSendButton() {
        viewModel.setShowSendButton()
    }

    init {
        // Runs during construction, so send clicks are handled from the presenter's creation
        // onward.
        sendPressed(viewModel)
    }

    open fun sendPressed(viewModel: EditCustomerViewModel) {
        view.sendPressed().subscribe {
            onEditCustomer(viewModel)
        }.addTo(disposables)
    }

    open fun onEditCustomer(viewModel: EditCustomerViewModel) {
        viewModel.onEditCustomer()
    }

    open fun finishAction(state: EditCustomerViewState) {
        router.previousScreen()
        // Clearing both flags means a later pass of this same state object renders instead of
        // navigating back again.
        state.isFinishEdit = false
        state.isShowProgress = false
    }

    override fun onViewStateChanged(state: EditCustomerViewState) {
        when {
            // A finished state is never rendered; it only triggers navigation.
            state.isFinishEdit -> finishAction(state)
            else -> view.render(state)
        }
    }
}
