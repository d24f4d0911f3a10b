/*
 * Builds the sale-details presenter from a pair of view and host fragment, following the same
 * resolution as the redemption presenter. It also resolves a media provider and a callbacks
 * handler from Kodein by type without tags.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobile.bp.transactions.presentation.details.sale.BpTransactionSalePresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpTransactionSalePresenterFactory:
    (BindingKodein, Pair<BpTransactionsContract.BpTransactionsDetailsSaleView, Fragment>) -> BpTransactionSalePresenter {

    /**
     * The view doubles as the key for the event-handler binding, so it must implement
     * Architecture.CustomView or the cast throws at construction.
     */
    override fun invoke(
        bindingKodein: BindingKodein,
        dependency: Pair<BpTransactionsContract.BpTransactionsDetailsSaleView, Fragment>
    ): BpTransactionSalePresenter =
        BpTransactionSalePresenter(
            view = dependency.first,
            router = bindingKodein.instance(),
            viewModel = bindingKodein.with(dependency.second).instance(),
            analytics = bindingKodein.instance("google"),
            // the view itself is the custom view the UI event handler is bound to
            uiEventHandler = bindingKodein.with(dependency.first as Architecture.CustomView).instance(),
            mediaProvider = bindingKodein.instance(),
            callbacksHandler = bindingKodein.instance()
        )

}
