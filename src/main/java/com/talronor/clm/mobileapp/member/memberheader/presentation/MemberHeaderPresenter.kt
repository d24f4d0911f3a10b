/*
 * Turns header clicks into navigation and passes view-model states to the view. The click
 * subscriptions are made during construction, so the view's buttons must already exist when the
 * presenter is created.
 */
package com.talronor.clm.mobileapp.member.memberheader.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.member.MemberContract
import io.reactivex.rxkotlin.addTo

open class MemberHeaderPresenter(val view: MemberContract.MemberHeaderView, viewModel: MemberContract.MemberHeaderViewModel,
                                           private val router: Architecture.Router,
                                           uiEventHandler: Architecture.UiEventHandler):MemberContract.MemberHeaderPresenter,
        BasePresenter<MemberContract.MemberHeaderViewState, MemberContract.MemberHeaderViewModel>(viewModel, uiEventHandler){

    init {
        view.virtualCardPressed().subscribe{
            router.nextScreen(VIRTUAL_ROUTE)
        }.addTo(disposables)
        view.accountDetailsPressed().subscribe{
            router.nextScreen(CUSTOMER_DETAILS_ROUTE)
        }.addTo(disposables)

    }
    /**
     * Each state is forwarded unchanged, so render must cope with a state that has no customer
     * details.
     */
    override fun onViewStateChanged(state: MemberContract.MemberHeaderViewState) {
        view.render(state)
    }
}
