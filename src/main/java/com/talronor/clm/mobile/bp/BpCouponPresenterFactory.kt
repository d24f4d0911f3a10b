/*
 * Assembles a single-coupon presenter from Kodein bindings. The caller supplies the coupon view
 * and its fragment as a pair. Tagged analytics, a view model and a view-scoped event handler are
 * resolved and passed to the constructor. The fragment half of the pair is not read.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobile.bp.coupon.presentation.BpCouponPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpCouponPresenterFactory : (BindingKodein, Pair<BpCouponContract.BpCouponView, Fragment>) -> BpCouponPresenter {
    override fun invoke(bindingKodein: BindingKodein, dependencies: Pair<BpCouponContract.BpCouponView, Fragment>): BpCouponPresenter {
        val view = dependencies.first
        val clmAnalytics = bindingKodein.instance<ClmAnalytics>("google")
        val viewModel =
            bindingKodein.instance<Architecture.ViewModel<Any>>()
        // The view must implement Architecture.CustomView, or this cast throws ClassCastException.
        val uiEventHandler = bindingKodein.with(dependencies.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()

        return BpCouponPresenter(
            view,
            clmAnalytics,
            viewModel,
            uiEventHandler
        )
    }

}
