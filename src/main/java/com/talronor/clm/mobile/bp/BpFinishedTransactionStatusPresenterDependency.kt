/*
 * Builds the presenter for the finished-transaction status screen from a view and its fragment.
 * The view is passed to the presenter as its view, and the fragment keys the lookup of the
 * screen's view model. The router and the "google"-tagged analytics are resolved from the
 * container without arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.pay.status.finished.BpFinishedTransactionStatusPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpFinishedTransactionStatusPresenterDependency : (
    BindingKodein,
    Pair<BpPaymentContract.BpFinishedTransactionStatusView, Fragment>
) -> BpFinishedTransactionStatusPresenter {

    override fun invoke(
        bindingKodein: BindingKodein,
        dependency: Pair<BpPaymentContract.BpFinishedTransactionStatusView, Fragment>
    ): BpFinishedTransactionStatusPresenter {
        val router: Architecture.Router = bindingKodein.instance()
        val model: BpPaymentContract.BpFinishedTransactionStatusViewModel =
            bindingKodein.with(dependency.second).instance()
        val analytics: ClmAnalytics = bindingKodein.instance(tag = "google")
        // The view also keys the UI event handler lookup. The cast throws ClassCastException for
        // any view that does not also implement Architecture.CustomView, so callers must pass one
        // that does.
        val handler: Architecture.UiEventHandler =
            bindingKodein.with(dependency.first as Architecture.CustomView).instance()
        return BpFinishedTransactionStatusPresenter(
            dependency.first,
            model,
            router,
            analytics,
            handler
        )
    }
}
