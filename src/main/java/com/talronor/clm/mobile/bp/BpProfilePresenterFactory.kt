/*
 * Kodein factory that builds BpProfilePresenter from a view and its Fragment: the Fragment scopes
 * the view model lookup, the view scopes the UI event handler and resolver, and the rest come from
 * plain type bindings.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.talronor.clm.mobile.bp.profile.presentation.BpProfilePresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpProfilePresenterFactory : (BindingKodein, Pair<BpProfileContract.BpProfileView, Fragment>) -> BpProfilePresenter {
    override fun invoke(kodein: BindingKodein, pair: Pair<BpProfileContract.BpProfileView, Fragment>): BpProfilePresenter {
        return BpProfilePresenter(
            kodein.instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>(),
            pair.first,
            kodein.with(pair.second).instance<BpProfileContract.BpProfileViewModel>(),
            kodein.instance<Architecture.Router>(),
            kodein.instance<ClmAnalytics>("google"),
            kodein.instance<Architecture.CLMCallbacksHandler>(),
            kodein.with(pair.first as Architecture.CustomView).instance<Architecture.UiEventHandler>(),
            kodein.with(pair.first as Architecture.CustomView).instance<Architecture.UiEventResolver>())
    }
}
