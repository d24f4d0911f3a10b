/*
 * Builds the add-card presenter for a factory binding whose argument pairs a view with its
 * fragment, and pulls every other constructor argument from the container. The fragment is the
 * argument for the view-model lookup, the view is the argument for the UI event handler lookup,
 * and analytics comes from the binding tagged "google".
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.talronor.clm.mobile.bp.wallet.presentation.add_card.BpAddCardDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpAddCardDetailsPresenterDependency :
    (BindingKodein, Pair<BpWalletContract.BpAddCardDetailsView, Fragment>) -> BpAddCardDetailsPresenter {
    override fun invoke(
        kodein: BindingKodein,
        dep: Pair<BpWalletContract.BpAddCardDetailsView, Fragment>
    ): BpAddCardDetailsPresenter {
        // Arguments are passed by position in constructor order. The view must also implement
        // CustomView, or the cast in the event-handler lookup throws ClassCastException.
        return BpAddCardDetailsPresenter(
            dep.first,
            kodein.instance<Architecture.Router>(),
            kodein.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>(),
            kodein.with(dep.second).instance<BpWalletContract.BpAddCardDetailsViewModel>(),
            kodein.instance<ClmAnalytics>("google"),
            kodein.with(dep.first as Architecture.CustomView).instance<Architecture.UiEventHandler>(),
            kodein.instance<MediaContract.MlScannerPresenter>()
        )
    }
}
