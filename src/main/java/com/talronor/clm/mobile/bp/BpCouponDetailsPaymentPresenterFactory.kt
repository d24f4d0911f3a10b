/*
 * Creates the coupon-details payment presenter as a Kodein factory binding. It takes the view and
 * its hosting fragment as one pair and resolves the other constructor arguments from the
 * container.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobile.bp.coupon.presentation.details.BpCouponDetailsPaymentPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpCouponDetailsPaymentPresenterFactory :
    ((BindingKodein, Pair<BpCouponContract.BpCouponDetailsPaymentView, Fragment>) -> BpCouponDetailsPaymentPresenter) {

    /**
     * The argument order must match the presenter's constructor. with() passes the fragment or the
     * view to a factory binding, and the cast throws at runtime if the view is not a CustomView.
     */
    override fun invoke(
        kodein: BindingKodein,
        dependency: Pair<BpCouponContract.BpCouponDetailsPaymentView, Fragment>
    ): BpCouponDetailsPaymentPresenter = BpCouponDetailsPaymentPresenter(
        kodein.instance(),
        dependency.first,
        kodein.with(dependency.second).instance(),
        kodein.instance(tag = "google"),
        kodein.with(dependency.first as Architecture.CustomView).instance()
    )
}
