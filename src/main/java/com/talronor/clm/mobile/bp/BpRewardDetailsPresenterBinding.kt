/*
 * Creates a BpRewardDetailsPresenter from a details view paired with its fragment. Apart from the
 * view itself, every argument is resolved through Kodein: one from a factory taking the fragment,
 * two by type from the container, one under the "google" tag, and two from factories taking the
 * view as Architecture.CustomView.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.presentation.details.BpRewardDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal class BpRewardDetailsPresenterBinding :
    Function2<BindingKodein, Pair<BpRewardContract.BpRewardDetailsView, Fragment>, BpRewardDetailsPresenter> {
    /**
     * Each lookup's type comes from the presenter's constructor parameter at that position, so the
     * argument order has to follow the constructor. A details view that does not implement
     * Architecture.CustomView fails the cast with ClassCastException.
     */
    override fun invoke(
        bindingKodein: BindingKodein,
        dependency: Pair<BpRewardContract.BpRewardDetailsView, Fragment>,
    ) =
        BpRewardDetailsPresenter(
            dependency.first,
            bindingKodein.with(dependency.second).instance(),
            bindingKodein.kodein.instance(),
            bindingKodein.kodein.instance(),
            bindingKodein.kodein.instance("google"),
            bindingKodein.with(((dependency.first) as Architecture.CustomView)).instance(),
            bindingKodein.with(((dependency.first) as Architecture.CustomView)).instance(),
        )
}
