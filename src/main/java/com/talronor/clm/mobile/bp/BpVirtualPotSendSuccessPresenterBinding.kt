/*
 * Kodein factory binding that builds the virtual pot send-success presenter from a view and its
 * fragment. It follows the send-error binding but also takes a UI event resolver. For that reason
 * the view is cast to CustomView twice, once for the handler factory and once for the resolver
 * factory, each under its own type token.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotContract
import com.talronor.clm.mobile.bp.virtual_pot.send.BpVirtualPotSendSuccessPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpVirtualPotSendSuccessPresenterBinding
    : (BindingKodein, Pair<BpVirtualPotContract.BpVirtualPotSendSuccessView, Fragment>) -> BpVirtualPotSendSuccessPresenter {
    override fun invoke(
        kodein: BindingKodein,
        dependency: Pair<BpVirtualPotContract.BpVirtualPotSendSuccessView, Fragment>
    ): BpVirtualPotSendSuccessPresenter = with(kodein) {
        // The fragment keys the view model lookup, and the view keys both the handler and the
        // resolver lookups. Both casts throw ClassCastException for a view that is not an
        // Architecture.CustomView.
        BpVirtualPotSendSuccessPresenter(dependency.first,
            kodein.kodein.Instance(RouterTypeRef(), null),
            With(
                BpVirtualPotSendSuccessFragmentTypeRef(),
                dependency.second
            ).Instance(BpVirtualPotSendPresenterFactorySendViewModelType(), null),
            kodein.kodein.Instance(ClmAnalyticsTypeRef(),"google"),
            With(
                BpVirtualPotSendSuccessHandlerViewTypeRef(),
                dependency.first as Architecture.CustomView
            ).Instance(UiEventHandlerTypeRef(), null),
            With(
                BpVirtualPotSendSuccessResolverViewTypeRef(),
                dependency.first as Architecture.CustomView
            ).Instance(UiEventResolverTypeRef(), null)
        )
    }
}
