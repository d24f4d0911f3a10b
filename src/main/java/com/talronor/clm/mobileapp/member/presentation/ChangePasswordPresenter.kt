/*
 * Connects the change-password view to its view model. At construction it subscribes to the view's
 * old-password, new-password and button-press streams and forwards each event to the matching
 * view-model call. Each view state passed to onViewStateChanged is handed to the view's render.
 * The subscriptions are kept in the base presenter's disposables.
 */
package com.talronor.clm.mobileapp.member.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.member.MemberContract
import io.reactivex.rxkotlin.addTo

class ChangePasswordPresenter(
    val view: MemberContract.ChangePasswordView,
    viewModel: MemberContract.ChangePasswordViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<MemberContract.ChangePasswordViewState, MemberContract.ChangePasswordViewModel>(viewModel, uiEventHandler), MemberContract.ChangePasswordPresenter {

    /**
     * Subscribing here means the view's streams must already be usable when the injector builds
     * this presenter.
     */
    init {
        view.oldPasswordChanged()
            .subscribe { viewModel.oldPasswordChanged(it) }.addTo(disposables)
        this.view.newPasswordChanged()
            .subscribe { viewModel.newPasswordChanged(it) }.addTo(disposables)
        this.view.onChangePasswordPressed()
            .subscribe { viewModel.onChangePassword() }.addTo(disposables)
    }

    override fun onViewStateChanged(state: MemberContract.ChangePasswordViewState) {
        view.render(state)
    }

}
