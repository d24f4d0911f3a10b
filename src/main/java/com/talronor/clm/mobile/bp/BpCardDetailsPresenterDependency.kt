/*
 * Builds the card-details presenter from a view-and-fragment pair. The view goes in directly, the
 * fragment is the argument for the view-model lookup, and the router and the "google"-tagged
 * analytics come from the container.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.talronor.clm.mobile.bp.wallet.presentation.card_details.BpCardDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpCardDetailsPresenterDependency :
    (BindingKodein, Pair<BpWalletContract.BpCardDetailsView, Fragment>) -> BpCardDetailsPresenter {
    override fun invoke(
        kodein: BindingKodein,
        dep: Pair<BpWalletContract.BpCardDetailsView, Fragment>
    ): BpCardDetailsPresenter {
        // If the view does not also implement CustomView, the cast in the last argument throws
        // ClassCastException before the presenter is built.
        return BpCardDetailsPresenter(
            dep.first,
            kodein.instance<Architecture.Router>(),
            kodein.with(dep.second).instance<BpWalletContract.BpCardDetailsViewModel>(),
            kodein.instance<ClmAnalytics>("google"),
            kodein.with(dep.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
        )
    }
}
