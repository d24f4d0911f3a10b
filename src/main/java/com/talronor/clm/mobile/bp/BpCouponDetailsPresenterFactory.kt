/*
 * Creates the coupon-details presenter as a Kodein factory binding, receiving the view and its
 * hosting fragment together as a pair.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobile.bp.coupon.presentation.details.BpCouponDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpCouponDetailsPresenterFactory :
    ((BindingKodein, Pair<BpCouponContract.BpCouponDetailsView, Fragment>) -> BpCouponDetailsPresenter) {

    /**
     * Positional arguments follow the presenter's constructor. Two of them come from factory
     * bindings keyed by the fragment and by the view, and the view's CustomView cast fails at
     * runtime if the view does not implement it.
     */
    override fun invoke(
        kodein: BindingKodein,
        dependency: Pair<BpCouponContract.BpCouponDetailsView, Fragment>
    ): BpCouponDetailsPresenter = BpCouponDetailsPresenter(
        kodein.instance(),
        dependency.first,
        kodein.with(dependency.second).instance(),
        kodein.instance(tag = "google"),
        kodein.with(dependency.first as Architecture.CustomView).instance()
    )
}
