/*
 * Builds the order card presenter from a view paired with its hosting fragment. The fragment is
 * the argument for the view model lookup. The view, cast to the custom view type, is the argument
 * for both UI event lookups, so it must implement that type or the cast throws. Router, location
 * provider and callbacks handler come from untagged bindings, and analytics from the one tagged
 * "google".
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.card.presentation.order.BpOrderCardPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.location.LocationContract
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpOrderCardPresenterFactory :
    (BindingKodein, Pair<BpCardContract.BpOrderCardView, Fragment>) -> BpOrderCardPresenter {

    override fun invoke(
        kodein: BindingKodein, dependency: Pair<BpCardContract.BpOrderCardView, Fragment>
    ): BpOrderCardPresenter {
        val viewModel = kodein.with(dependency.second).instance<BpCardContract.BpOrderCardViewModel>()
        val router = kodein.instance<Architecture.Router>()
        val analytics = kodein.instance<ClmAnalytics>("google")
        // The view doubles as the custom view that the UI event handler and resolver are bound to.
        val uiEventHandler = kodein.with(dependency.first as Architecture.CustomView)
            .instance<Architecture.UiEventHandler>()
        val uiEventResolver = kodein.with(dependency.first as Architecture.CustomView)
            .instance<Architecture.UiEventResolver>()
        val locationProvider = kodein.instance<LocationContract.LocationProvider>()
        val callbacksHandler = kodein.instance<Architecture.CLMCallbacksHandler>()
        // Arguments follow the constructor order, with the raw view first and the two UI event
        // objects last.
        return BpOrderCardPresenter(
            dependency.first,
            viewModel,
            router,
            locationProvider,
            callbacksHandler,
            analytics,
            uiEventHandler,
            uiEventResolver
        )
    }
}
