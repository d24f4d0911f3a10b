/*
 * Builds the edit-card presenter for a factory binding whose argument pairs the view with its
 * fragment. The router, the navigator, the "google"-tagged analytics and the ML scanner presenter
 * come from the container. The fragment is the argument for the view-model lookup, and the view,
 * cast to CustomView, is the argument for the UI event handler lookup.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.talronor.clm.mobile.bp.wallet.presentation.card_details.edit.BpEditCardDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpEditCardDetailsPresenterDependency :
    (BindingKodein, Pair<BpWalletContract.BpEditCardDetailsView, Fragment>) -> BpEditCardDetailsPresenter {
    override fun invoke(
        kodein: BindingKodein,
        dep: Pair<BpWalletContract.BpEditCardDetailsView, Fragment>
    ): BpEditCardDetailsPresenter {
        // Arguments follow constructor order. A view that does not implement CustomView makes the
        // cast throw ClassCastException.
        return BpEditCardDetailsPresenter(
            dep.first,
            kodein.instance<Architecture.Router>(),
            kodein.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>(),
            kodein.with(dep.second).instance<BpWalletContract.BpEditCardDetailsViewModel>(),
            kodein.instance<ClmAnalytics>("google"),
            kodein.with(dep.first as Architecture.CustomView).instance<Architecture.UiEventHandler>(),
            kodein.instance<MediaContract.MlScannerPresenter>()
        )
    }
}
