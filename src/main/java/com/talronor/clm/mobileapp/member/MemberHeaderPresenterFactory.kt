/*
 * Kodein factory that assembles a MemberHeaderPresenter from a member-header view and the fragment
 * hosting it. The view model binding receives the fragment, the UI event handler binding receives
 * the view, and the router is fetched with no argument.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.member.memberheader.presentation.MemberHeaderPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import kotlin.Pair

internal object MemberHeaderPresenterFactory : (BindingKodein, Pair<MemberContract.MemberHeaderView, Fragment>) -> MemberHeaderPresenter {
    override fun invoke(bindKodein: BindingKodein, arg: Pair<MemberContract.MemberHeaderView, Fragment>): MemberHeaderPresenter {
        return MemberHeaderPresenter(
                view = arg.first,
                viewModel = bindKodein.with(arg.second).instance<MemberContract.MemberHeaderViewModel>(),
                router = bindKodein.instance<Architecture.Router>(),
                uiEventHandler = bindKodein.with(arg.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
        )
    }

}
