/*
 * Builds the presenter for the authorized transaction status screen from a Kodein binding context
 * and a pair made of the screen's view and its fragment. The view goes straight into the
 * presenter. The router, analytics and UI event handler come from the container, and the view
 * model is resolved with the fragment as its factory argument.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.pay.status.authorized.BpAuthorizedTransactionStatusPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpAuthorizedTransactionStatusPresenterFactory : (BindingKodein, Pair<BpPaymentContract.BpAuthorizedTransactionStatusView, Fragment>) -> BpAuthorizedTransactionStatusPresenter {
    override fun invoke(bind: BindingKodein, source: Pair<BpPaymentContract.BpAuthorizedTransactionStatusView, Fragment>): BpAuthorizedTransactionStatusPresenter {
        val view = source.first
        val router: Architecture.Router = bind.instance()
        // Passing the fragment through with() makes the view model lookup a factory call that
        // takes that fragment.
        val viewModel: BpPaymentContract.BpAuthorizedTransactionStatusViewModel = bind.with(source.second).instance()
        // The "google" tag selects the tagged ClmAnalytics binding rather than an untagged one.
        val analytics: ClmAnalytics = bind.instance("google")
        // The view is cast to Architecture.CustomView so that it can be the factory argument for
        // the UI event handler, and a view that does not implement CustomView throws
        // ClassCastException here.
        val commonHandler = bind.with(source.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()

        return BpAuthorizedTransactionStatusPresenter(view, viewModel, router, analytics, commonHandler)
    }
}
