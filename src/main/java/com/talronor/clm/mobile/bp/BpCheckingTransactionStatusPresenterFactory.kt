/*
 * Assembles the checking transaction status presenter from the Kodein binding context and a view
 * and fragment pair. Unlike the authorized and pending factories, it does not hand the view to the
 * presenter. Here the view, cast to Architecture.CustomView, only serves as the argument for
 * resolving the UI event handler.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.pay.status.BpCheckingTransactionStatusPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpCheckingTransactionStatusPresenterFactory : (BindingKodein, Pair<BpPaymentContract.BpCheckingTransactionStatusView, Fragment>) -> BpCheckingTransactionStatusPresenter {
    override fun invoke(bind: BindingKodein, source: Pair<BpPaymentContract.BpCheckingTransactionStatusView, Fragment>): BpCheckingTransactionStatusPresenter {
        val router: Architecture.Router = bind.instance()
        // The fragment is the factory argument for this lookup, so the view model is built from
        // that fragment.
        val viewModel: BpPaymentContract.BpCheckingTransactionStatusViewModel = bind.with(source.second).instance()
        // The "google" tag picks the tagged analytics binding.
        val analytics: ClmAnalytics = bind.instance("google")
        // If the view does not implement CustomView, this cast throws ClassCastException before
        // the presenter exists.
        val commonHandler = bind.with(source.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()

        return BpCheckingTransactionStatusPresenter(viewModel, router, analytics, commonHandler)
    }
}
