/*
 * Builds a BpSelectPaymentMethodPresenter from a view and its fragment, and pulls every other
 * constructor argument from the Kodein container. The fragment is the factory argument for the
 * view model. The view, cast to CustomView, is the factory argument for the event handler.
 * Analytics comes from the binding tagged "google".
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.BpSelectPaymentMethodPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpSelectPaymentMethodPresenterFactory: Function2<BindingKodein, Pair<BpPaymentContract.BpSelectPaymentMethodView, Fragment>, BpSelectPaymentMethodPresenter> {
    /**
     * Lookups run in argument order, so a failed lookup throws before construction. The untagged
     * instance() call infers its type from the third constructor parameter. A view that is not a
     * CustomView fails the cast.
     */
    override fun invoke(kodein: BindingKodein, arg: Pair<BpPaymentContract.BpSelectPaymentMethodView, Fragment>): BpSelectPaymentMethodPresenter =
        BpSelectPaymentMethodPresenter(arg.first, kodein.with(arg.second).instance<BpPaymentContract.BpSelectPaymentMethodViewModel>(), kodein.instance(), kodein.instance<ClmAnalytics>("google"),
            kodein.with(arg.first as Architecture.CustomView).instance<Architecture.UiEventHandler>())
}
