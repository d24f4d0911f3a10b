/*
 * Builds the redemption-details presenter from a pair of view and host fragment. It takes the view
 * directly, and resolves the router by type and analytics under the "google" tag. The view model
 * comes through a factory binding keyed on the fragment, and the UI event handler through one
 * keyed on the view.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobile.bp.transactions.presentation.details.redemption.BpTransactionRedemptionPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpTransactionRedemptionPresenterFactory:
    (BindingKodein, Pair<BpTransactionsContract.BpTransactionsDetailsRedemptionView, Fragment>) -> BpTransactionRedemptionPresenter {

    /**
     * The first element must also implement Architecture.CustomView, otherwise the cast throws
     * ClassCastException while the presenter is being built.
     */
    override fun invoke(
        bindingKodein: BindingKodein,
        dependency: Pair<BpTransactionsContract.BpTransactionsDetailsRedemptionView, Fragment>
    ): BpTransactionRedemptionPresenter =
        BpTransactionRedemptionPresenter(
            view = dependency.first,
            router = bindingKodein.instance(),
            viewModel = bindingKodein.with(dependency.second).instance(),
            analytics = bindingKodein.instance("google"),
            // the view itself is the custom view the UI event handler is bound to
            uiEventHandler = bindingKodein.with(dependency.first as Architecture.CustomView).instance()
        )

}
