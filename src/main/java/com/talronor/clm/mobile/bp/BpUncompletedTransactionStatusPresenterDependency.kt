/*
 * Builds the presenter for the uncompleted-transaction status screen from a view and its fragment.
 * Unlike the finished-status presenter, this one is not given the view itself. The view serves
 * only to key the UI event handler lookup, the fragment keys the view model, and the router and
 * "google"-tagged analytics come untagged and tagged from the container.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.pay.status.uncompleted.BpUncompletedTransactionStatusPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpUncompletedTransactionStatusPresenterDependency : (
    BindingKodein,
    Pair<BpPaymentContract.BpUncompletedTransactionStatusView, Fragment>
) -> BpUncompletedTransactionStatusPresenter {

    override fun invoke(
        bindingKodein: BindingKodein,
        dependency: Pair<BpPaymentContract.BpUncompletedTransactionStatusView, Fragment>
    ): BpUncompletedTransactionStatusPresenter {
        val router: Architecture.Router = bindingKodein.instance()
        val model: BpPaymentContract.BpUncompletedTransactionStatusViewModel =
            bindingKodein.with(dependency.second).instance()
        val analytics: ClmAnalytics = bindingKodein.instance(tag = "google")
        // The cast throws ClassCastException unless the view also implements
        // Architecture.CustomView.
        val handler: Architecture.UiEventHandler =
            bindingKodein.with(dependency.first as Architecture.CustomView).instance()
        return BpUncompletedTransactionStatusPresenter(
            model,
            router,
            analytics,
            handler
        )
    }
}
