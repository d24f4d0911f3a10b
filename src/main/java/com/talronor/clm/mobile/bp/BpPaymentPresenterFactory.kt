/*
 * Builds a BpPaymentPresenter from a view and its fragment, and pulls every other constructor
 * argument from the Kodein container. The view model is resolved with the fragment as its factory
 * argument. The event handler is resolved with the view as its factory argument. Analytics is
 * resolved under the "google" tag.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.pay.BpPaymentPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpPaymentPresenterFactory: Function2<BindingKodein, Pair<BpPaymentContract.BpPaymentView, Fragment>, BpPaymentPresenter> {
    /**
     * The three untagged instance() calls each infer their type from the constructor parameter in
     * that position. A view that does not implement CustomView throws ClassCastException.
     */
    override fun invoke(kodein: BindingKodein, arg: Pair<BpPaymentContract.BpPaymentView, Fragment>): BpPaymentPresenter =
        BpPaymentPresenter(arg.first, kodein.with(arg.second).instance<BpPaymentContract.BpPaymentViewModel>(), kodein.instance(), kodein.instance(),
            kodein.instance(), kodein.instance<ClmAnalytics>("google"), kodein.with(arg.first as Architecture.CustomView).instance<Architecture.UiEventHandler>())
}
