/*
 * Builds the check-pending-transaction presenter from a view and its fragment, taking every other
 * collaborator from Kodein. The fragment selects the view model binding, and the view, cast to
 * Architecture.CustomView, selects the UI event handler binding.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.checking.BpCheckPendingTransactionPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

import kotlin.Pair

internal object BpCheckPendingTransactionPresenterFactory :
    (BindingKodein, Pair<BpPaymentContract.BpCheckPendingTransactionView, Fragment>) -> BpCheckPendingTransactionPresenter {

    override fun invoke(kodein: BindingKodein, dependency: Pair<BpPaymentContract.BpCheckPendingTransactionView, Fragment>): BpCheckPendingTransactionPresenter {

        // The view must also implement Architecture.CustomView, or the cast throws
        // ClassCastException; analytics comes from the binding tagged "google".
        return BpCheckPendingTransactionPresenter(
            view = dependency.first,
            viewModel = kodein.with(dependency.second).instance<BpPaymentContract.BpCheckPendingTransactionViewModel>(),
            router = kodein.instance(),
            analytics = kodein.instance("google"),
            uiEventHandler = kodein.with(dependency.first as Architecture.CustomView).instance()
        )

    }

}
