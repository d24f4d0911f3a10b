/*
 * Builds the failed transaction status presenter from a Kodein binding context and a view–fragment
 * pair. The router and tagged analytics come from plain bindings. The view model is resolved with
 * the fragment as its argument, and the UI event handler with the view as its argument.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.pay.status.failed.BpFailedTransactionStatusPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Stateless, so one shared instance can act as the Kodein factory for every request.
 */
internal object BpFailedTransactionStatusPresenterFactory : (BindingKodein, Pair<BpPaymentContract.BpFailedTransactionStatusView, Fragment>) -> BpFailedTransactionStatusPresenter {
    override fun invoke(bk: BindingKodein, dependency: Pair<BpPaymentContract.BpFailedTransactionStatusView, Fragment>): BpFailedTransactionStatusPresenter {
        val view = dependency.first
        val router = bk.instance<Architecture.Router>()
        // Uses the Fragment as the binding argument, so the result depends on which fragment is
        // supplied.
        val viewModel = bk.with(dependency.second).instance<BpPaymentContract.BpFailedTransactionStatusViewModel>()
        val analytics = bk.instance<ClmAnalytics>("google")
        // The UI event handler is bound per CustomView, so the view is passed as that type
        val uiEventHandler = bk.with(dependency.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
        // Throws ClassCastException at the cast above unless the view also implements
        // Architecture.CustomView.
        return BpFailedTransactionStatusPresenter(view, viewModel, router, analytics, uiEventHandler)
    }
}
