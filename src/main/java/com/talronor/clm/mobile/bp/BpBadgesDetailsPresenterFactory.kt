/*
 * Builds the badge-details presenter from a view and its fragment by resolving every other
 * collaborator from the Kodein container. The view model is looked up with the fragment as the
 * factory argument, and the UI event handler is looked up with the view as the argument.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.badges.BpBadgesContract
import com.talronor.clm.mobile.bp.badges.presentation.details.BpBadgesDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpBadgesDetailsPresenterFactory :
    (BindingKodein, Pair<BpBadgesContract.BpBadgesDetailsView, Fragment>) -> BpBadgesDetailsPresenter {
    override fun invoke(
        kodein: BindingKodein,
        pair: Pair<BpBadgesContract.BpBadgesDetailsView, Fragment>
    ): BpBadgesDetailsPresenter {
        // Arguments are passed by position, so they must follow the presenter constructor's order.
        // Analytics is the binding tagged "google". The view must also implement
        // Architecture.CustomView, or the cast throws ClassCastException before any presenter
        // exists.
        return BpBadgesDetailsPresenter(
            pair.first,
            kodein.instance<Architecture.Router>(),
            kodein.with(pair.second).instance<BpBadgesContract.BpBadgesDetailsViewModel>(),
            kodein.instance<ClmAnalytics>("google"),
            kodein.with(pair.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
        )
    }
}
