/*
 * Assembles a coupon list presenter from Kodein bindings. The caller passes the list view and its
 * fragment as a pair. Each collaborator is resolved from the binding context, and all five are
 * then handed to the presenter constructor in a fixed order.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobile.bp.coupon.presentation.BpCouponListPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpCouponListPresenterFactory : (BindingKodein, Pair<BpCouponContract.BpCouponListView, Fragment>) -> BpCouponListPresenter {
    override fun invoke(bindingKodein: BindingKodein, dependencies: Pair<BpCouponContract.BpCouponListView, Fragment>): BpCouponListPresenter {
        val view = dependencies.first
        val router = bindingKodein.instance<Architecture.Router>()
        val viewModel =
            bindingKodein.with(dependencies.second).instance<BpCouponContract.BpCouponViewModel>()
        // The view is cast to Architecture.CustomView so that it can act as the context for the
        // event handler binding. A view that does not implement that type makes this line throw
        // ClassCastException.
        val uiEventHandler = bindingKodein.with(dependencies.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
        // Analytics is looked up under the "google" tag, so an untagged ClmAnalytics binding is
        // not used here.
        val clmAnalytics = bindingKodein.instance<ClmAnalytics>("google")

        return BpCouponListPresenter(
            view,
            router,
            viewModel,
            uiEventHandler,
            clmAnalytics
        )
    }

}
