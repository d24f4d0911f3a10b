/*
 * Builds the badges presenter from a pair of the badges view and its fragment, following the list
 * presenter's pattern but adding an analytics dependency.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.badges.BpBadgesContract
import com.talronor.clm.mobile.bp.badges.presentation.BpBadgesPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import kotlin.Pair

/**
 * Analytics is the instance tagged "google", and the argument order differs from the list
 * presenter: analytics, then view model, then router. Positions must match the constructor.
 */
internal val BpBadgesPresenterBinding: BindingKodein.(Pair<BpBadgesContract.BpBadgesView, Fragment>) -> BpBadgesPresenter = { dependency ->
    BpBadgesPresenter(
            dependency.first,
            instance<ClmAnalytics>("google"),
            with(dependency.second).instance<BpBadgesContract.BpBadgesViewModel>(),
            instance<Architecture.Router>(),
            with(dependency.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
    )
}
