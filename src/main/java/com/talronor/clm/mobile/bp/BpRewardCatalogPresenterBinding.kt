/*
 * Builds a BpRewardCatalogPresenter from a view and fragment pair. The view goes in directly, and
 * every other constructor argument comes from the Kodein container: two are looked up by type
 * alone, one under the "google" tag, one from a factory keyed by the fragment, and two from
 * factories keyed by the view.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.presentation.catalog.BpRewardCatalogPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal class BpRewardCatalogPresenterBinding : Function2<BindingKodein, Pair<BpRewardContract.BpRewardCatalogView, Fragment>, BpRewardCatalogPresenter> {
    /**
     * Kodein chooses each binding from the type of the parameter at that position, so reordering
     * the arguments changes which bindings are looked up. The view must also implement
     * Architecture.CustomView, or the cast throws ClassCastException.
     */
    override fun invoke(
        bindingKodein: BindingKodein,
        dependency: Pair<BpRewardContract.BpRewardCatalogView, Fragment>,
    ) =
        BpRewardCatalogPresenter(
            dependency.first,
            bindingKodein.with(dependency.second).instance(),
            bindingKodein.kodein.instance(),
            bindingKodein.kodein.instance(),
            bindingKodein.kodein.instance("google"),
            bindingKodein.with(((dependency.first) as Architecture.CustomView)).instance(),
            bindingKodein.with(((dependency.first) as Architecture.CustomView)).instance(),
        )
}
