/*
 * Kodein factory binding that builds the virtual pot send-error presenter from a view and its
 * fragment. The router and the "google"-tagged analytics come straight from the container. The
 * view model comes from a factory keyed by the fragment, and the UI event handler from a factory
 * keyed by the view as a CustomView.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotContract
import com.talronor.clm.mobile.bp.virtual_pot.send.BpVirtualPotSendErrorPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpVirtualPotSendErrorPresenterBinding
    : (BindingKodein, Pair<BpVirtualPotContract.BpVirtualPotSendErrorView, Fragment>) -> BpVirtualPotSendErrorPresenter {
    override fun invoke(
        kodein: BindingKodein,
        dependency: Pair<BpVirtualPotContract.BpVirtualPotSendErrorView, Fragment>
    ): BpVirtualPotSendErrorPresenter = with(kodein) {
        // Here the view comes first, unlike in the station detection presenter, and the order must
        // match this presenter's constructor. The CustomView cast throws if the view does not
        // implement that interface.
        BpVirtualPotSendErrorPresenter(
            dependency.first,
            kodein.kodein.Instance(BpVirtualPotSendErrorRouterTypeRef(), null),
            With(BpVirtualPotSendErrorFragmentTypeRef(), dependency.second)
                .Instance(BpVirtualPotSendErrorViewModelTypeRef(), null),
            kodein.kodein.Instance(BpVirtualPotSendErrorAnalyticsTypeRef(), "google"),
            With(BpVirtualPotSendErrorHandlerViewTypeRef(), dependency.first as Architecture.CustomView)
                .Instance(BpVirtualPotSendErrorHandlerTypeRef(), null)
        )
    }
}
