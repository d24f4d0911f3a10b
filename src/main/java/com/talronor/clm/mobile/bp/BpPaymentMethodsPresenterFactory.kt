/*
 * Builds a BpPaymentMethodsPresenter from a view and its fragment, and pulls every other
 * constructor argument from the Kodein container. The fragment is passed as the factory argument
 * for the view model. The view, as CustomView, is passed as the factory argument for the event
 * handler. Analytics comes from the binding tagged "google".
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.BpPaymentMethodsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpPaymentMethodsPresenterFactory: Function2<BindingKodein, Pair<BpPaymentContract.BpPaymentMethodsView, Fragment>, BpPaymentMethodsPresenter> {
    /**
     * Arguments resolve left to right, and a failed lookup throws before construction. A view that
     * does not implement CustomView fails the cast with ClassCastException.
     */
    override fun invoke(kodein: BindingKodein, arg: Pair<BpPaymentContract.BpPaymentMethodsView, Fragment>): BpPaymentMethodsPresenter =
        BpPaymentMethodsPresenter(arg.first, kodein.with(arg.second).instance<BpPaymentContract.BpPaymentMethodsViewModel>(), kodein.instance(),
            kodein.instance<ClmAnalytics>("google"), kodein.with(arg.first as Architecture.CustomView).instance<Architecture.UiEventHandler>())
}
