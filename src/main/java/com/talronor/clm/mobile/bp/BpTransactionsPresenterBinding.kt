/*
 * Factory of the same shape for BpTransactionsPresenter: given the list view and its Fragment, it
 * resolves the router and the other dependencies from Kodein.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpTransactionsPresenterBinding :
    (BindingKodein, Pair<com.talronor.clm.mobile.bp.transactions.BpTransactionsContract.BpTransactionsView, Fragment>) -> com.talronor.clm.mobile.bp.transactions.presentation.BpTransactionsPresenter {
    override fun invoke(
        p1 : BindingKodein,
        p2 : Pair<com.talronor.clm.mobile.bp.transactions.BpTransactionsContract.BpTransactionsView, Fragment>
    ) : com.talronor.clm.mobile.bp.transactions.presentation.BpTransactionsPresenter {
        // The router is resolved before the view model
        val router: Architecture.Router = p1.instance()
        // The Fragment and the view serve as factory arguments for the second and fifth
        // parameters. The view is cast to Architecture.CustomView, which fails with
        // ClassCastException if the view does not implement it. The fourth parameter is the
        // binding tagged "google".
        return com.talronor.clm.mobile.bp.transactions.presentation.BpTransactionsPresenter(
            p2.first,
            p1.with(p2.second).instance(),
            router,
            p1.instance("google"),
            p1.with(p2.first as Architecture.CustomView).instance()
        )
    }
}
