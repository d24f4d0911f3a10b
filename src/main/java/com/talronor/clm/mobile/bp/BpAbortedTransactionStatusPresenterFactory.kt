/*
 * Builds the aborted transaction status presenter from a Kodein binding context and a
 * view–fragment pair. The router and analytics come from plain bindings. The view model and UI
 * event handler come from factory bindings that take an argument, so they are resolved against the
 * fragment and view given in each call.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.pay.status.aborted.BpAbortedTransactionStatusPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * A stateless function object, so it can be registered directly as a Kodein factory and one
 * instance serves every call.
 */
internal object BpAbortedTransactionStatusPresenterFactory : (BindingKodein, Pair<BpPaymentContract.BpAbortedTransactionStatusView, Fragment>) -> BpAbortedTransactionStatusPresenter {
    override fun invoke(bk: BindingKodein, dependency: Pair<BpPaymentContract.BpAbortedTransactionStatusView, Fragment>): BpAbortedTransactionStatusPresenter {
        val view = dependency.first
        val router = bk.instance<Architecture.Router>()
        // Resolved through a binding that takes the Fragment as its argument, so the view model
        // depends on the fragment passed in.
        val viewModel = bk.with(dependency.second).instance<BpPaymentContract.BpAbortedTransactionStatusViewModel>()
        // Only a ClmAnalytics binding tagged "google" matches this lookup.
        val analytics = bk.instance<ClmAnalytics>("google")
        // The UI event handler is bound per CustomView, so the view is passed as that type
        val uiEventHandler = bk.with(dependency.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
        // The view must also implement Architecture.CustomView, or the cast above throws
        // ClassCastException before the presenter is built.
        return BpAbortedTransactionStatusPresenter(view, viewModel, router, analytics, uiEventHandler)
    }
}
