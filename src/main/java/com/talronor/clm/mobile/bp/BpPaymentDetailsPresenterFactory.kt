/*
 * Builds the payment details presenter from a view and its fragment, resolving each remaining
 * collaborator from Kodein. The view model comes from a binding keyed on the fragment, the UI
 * event handler and resolver come from bindings keyed on the view, and the rest are plain or
 * tagged instances.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.pay.details.BpPaymentDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

import kotlin.Pair

internal object BpPaymentDetailsPresenterFactory :
    (BindingKodein, Pair<BpPaymentContract.BpPaymentDetailsView, Fragment>) -> BpPaymentDetailsPresenter {

    override fun invoke(kodein: BindingKodein, dependency: Pair<BpPaymentContract.BpPaymentDetailsView, Fragment>): BpPaymentDetailsPresenter {

        // Both casts require the view to implement Architecture.CustomView, or they throw
        // ClassCastException; analytics uses the "google" tag.
        return BpPaymentDetailsPresenter(
            view = dependency.first,
            router = kodein.instance(),
            navigator = kodein.instance(),
            viewModel = kodein.with(dependency.second).instance(),
            analytics = kodein.instance("google"),
            uiEventHandler = kodein.with(dependency.first as Architecture.CustomView).instance(),
            callbacksHandler = kodein.instance(),
            lockScreenManager = kodein.instance(),
            uiEventResolver = kodein.with(dependency.first as Architecture.CustomView).instance()
        )

    }

}
