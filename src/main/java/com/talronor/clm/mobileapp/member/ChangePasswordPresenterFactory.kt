/*
 * Kodein factory that turns a change-password view and its hosting fragment into a
 * ChangePasswordPresenter. The view model is looked up with the fragment as argument, and the UI
 * event handler with the view as argument.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.member.presentation.ChangePasswordPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import kotlin.Pair

internal object ChangePasswordPresenterFactory : (BindingKodein, Pair<MemberContract.ChangePasswordView, Fragment>) -> ChangePasswordPresenter {
    override fun invoke(bindKodein: BindingKodein, arg: Pair<MemberContract.ChangePasswordView, Fragment>): ChangePasswordPresenter {
        return ChangePasswordPresenter(
                view = arg.first,
                viewModel = bindKodein.with(arg.second).instance<MemberContract.ChangePasswordViewModel>(),
                uiEventHandler = bindKodein.with(arg.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
        )
    }

}
