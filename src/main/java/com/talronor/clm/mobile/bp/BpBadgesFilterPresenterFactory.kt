/*
 * Builds the badge-filter presenter from a view and its fragment with collaborators taken from
 * Kodein. The view model is resolved with the fragment as argument, and the UI event handler with
 * the view. Unlike the details presenter, it also receives a Navigator typed on NavigationScreen.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.badges.BpBadgesContract
import com.talronor.clm.mobile.bp.badges.presentation.filter.BpBadgesFilterPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpBadgesFilterPresenterFactory :
    (BindingKodein, Pair<BpBadgesContract.BpBadgesFilterView, Fragment>) -> BpBadgesFilterPresenter {
    override fun invoke(
        kodein: BindingKodein,
        pair: Pair<BpBadgesContract.BpBadgesFilterView, Fragment>
    ): BpBadgesFilterPresenter {
        // Arguments follow the presenter constructor's order: view, router, navigator, view model,
        // "google"-tagged analytics, event handler. A view that does not implement
        // Architecture.CustomView makes the cast throw ClassCastException.
        return BpBadgesFilterPresenter(
            pair.first,
            kodein.instance<Architecture.Router>(),
            kodein.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>(),
            kodein.with(pair.second).instance<BpBadgesContract.BpBadgesFilterViewModel>(),
            kodein.instance<ClmAnalytics>("google"),
            kodein.with(pair.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
        )
    }
}
