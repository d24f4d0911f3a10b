/*
 * Builds the reward filter presenter from a view and its hosting Fragment, which the caller passes
 * as a Pair. The Fragment is the argument for the view-model lookup, and the view is the argument
 * for the UI event handler and resolver lookups. Router, navigator and the tagged analytics come
 * from plain bindings.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.presentation.filter.BpRewardFilterPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpRewardFilterPresenterProvider :
    ProviderFactory<Pair<BpRewardContract.BpRewardFilterView, Fragment>, BpRewardFilterPresenter>
{
    override fun invoke(
        kodein: BindingKodein,
        dependency: Pair<BpRewardContract.BpRewardFilterView, Fragment>
    ): BpRewardFilterPresenter {
        val customView = dependency.first
        with(kodein) {
            // with(fragment).instance() resolves a factory binding that takes the Fragment as its
            // argument.
            val vm: BpRewardContract.BpRewardFilterViewModel = with(dependency.second).instance()
            val router: Architecture.Router = instance()
            val navigator: Architecture.Navigator<Architecture.Navigator
                .NavigationScreen> = instance()
            // analytics implementation is bound under the "google" tag
            val analytics: ClmAnalytics = instance("google")
            // The view must also implement Architecture.CustomView; otherwise this cast throws
            // ClassCastException before the presenter is built.
            val uiEventHandler: Architecture.UiEventHandler =
                with(dependency.first as Architecture.CustomView)
                .instance()
            val uiEventResolver: Architecture.UiEventResolver =
                with(dependency.first as Architecture.CustomView)
                .instance()
            return BpRewardFilterPresenter(customView, vm, router, navigator,
                    analytics, uiEventHandler, uiEventResolver)
        }
    }
}
