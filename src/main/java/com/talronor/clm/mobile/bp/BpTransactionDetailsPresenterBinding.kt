/*
 * Factory for BpTransactionDetailsPresenter: given a details view and its Fragment, it resolves
 * the remaining collaborators from Kodein, using both as lookup arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpTransactionDetailsPresenterBinding :
    (
        BindingKodein, Pair<com.talronor.clm.mobile.bp.transactions.BpTransactionsContract.BpTransactionsDetailsView, Fragment>
    ) -> com.talronor.clm.mobile.bp.transactions.presentation.details.BpTransactionDetailsPresenter {
    override fun invoke(
        p1: BindingKodein,
        p2: Pair<com.talronor.clm.mobile.bp.transactions.BpTransactionsContract.BpTransactionsDetailsView, Fragment>
    ): com.talronor.clm.mobile.bp.transactions.presentation.details.BpTransactionDetailsPresenter {
        // The router is resolved before the view model
        val router: Architecture.Router = p1.instance()
        // The view is passed as is. The second argument comes from a factory binding with the
        // Fragment as its argument, and the fourth is the binding tagged "google". The fifth comes
        // from a factory with the view cast to Architecture.CustomView, which throws if the view
        // does not implement that interface.
        return com.talronor.clm.mobile.bp.transactions.presentation.details.BpTransactionDetailsPresenter(
            p2.first,
            p1.with(p2.second).instance(),
            router,
            p1.instance("google"),
            p1.with(p2.first as Architecture.CustomView).instance()
        )
    }
}
