/*
 * Creates a BpPaymentTransactionDetailsPresenter for a transaction-details screen from a pair of
 * view and Fragment. Kodein supplies the collaborators: Router untagged, the view model through a
 * factory binding keyed by the Fragment, ClmAnalytics under the "google" tag, and a UiEventHandler
 * through a factory keyed by the view as CustomView. Nothing is kept between calls.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract.BpPaymentTransactionDetailsView
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract.BpPaymentTransactionDetailsViewModel
import com.talronor.clm.mobile.bp.transactions.presentation.details.payment.BpPaymentTransactionDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture.CustomView
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpPaymentTransactionDetailsPresenterProvider :
    (BindingKodein, Pair<BpPaymentTransactionDetailsView, Fragment>) -> BpPaymentTransactionDetailsPresenter {
    /**
     * Router is resolved before the view model here, and the CustomView cast comes last, so a view
     * lacking CustomView throws ClassCastException only after all other lookups succeeded.
     */
    override fun invoke(
        kodein: BindingKodein,
        pair: Pair<BpPaymentTransactionDetailsView, Fragment>
    ): BpPaymentTransactionDetailsPresenter =
        BpPaymentTransactionDetailsPresenter(
            view = pair.first,
            router = kodein.instance<Router>(),
            viewModel = kodein.with(pair.second)
                .instance<BpPaymentTransactionDetailsViewModel>(),
            analytics = kodein.instance<ClmAnalytics>("google"),
            uiEventHandler = kodein.with(pair.first as CustomView).instance<UiEventHandler>()
        )
}
