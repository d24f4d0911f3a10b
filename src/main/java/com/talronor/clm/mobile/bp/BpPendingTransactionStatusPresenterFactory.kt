/*
 * Wires the pending transaction status presenter from the Kodein binding context and a view and
 * fragment pair. It resolves the same collaborators as the authorized factory and also passes a
 * Navigator typed on NavigationScreen, so the presenter receives both a router and a navigator.
 * The fragment is the argument for the view model lookup, and the cast view is the argument for
 * the UI event handler.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.pay.status.pending.BpPendingTransactionStatusPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpPendingTransactionStatusPresenterFactory : (BindingKodein, Pair<BpPaymentContract.BpPendingTransactionStatusView, Fragment>) -> BpPendingTransactionStatusPresenter {
    override fun invoke(bind: BindingKodein, source: Pair<BpPaymentContract.BpPendingTransactionStatusView, Fragment>): BpPendingTransactionStatusPresenter {
        val view = source.first
        val router: Architecture.Router = bind.instance()
        // The full generic type Navigator<NavigationScreen> is part of the lookup key, so a
        // binding registered with a different type argument would not match.
        val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen> = bind.instance()
        val viewModel: BpPaymentContract.BpPendingTransactionStatusViewModel = bind.with(source.second).instance()
        val analytics: ClmAnalytics = bind.instance("google")
        // A view that is not an Architecture.CustomView makes this cast throw ClassCastException.
        val commonHandler = bind.with(source.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()

        return BpPendingTransactionStatusPresenter(view, viewModel, router, navigator, analytics, commonHandler)
    }
}
