/*
 * Assembles the single-reward presenter from a view paired with its fragment, wired the same way
 * as the list presenter: the fragment keys the view model, and the view keys the event handler and
 * resolver.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.presentation.BpRewardPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpRewardPresenterBinding :
    (BindingKodein, Pair<BpRewardContract.BpRewardView, Fragment>) -> BpRewardPresenter {

    override fun invoke(
        provider: BindingKodein,
        subject: Pair<BpRewardContract.BpRewardView, Fragment>
    ): BpRewardPresenter {
        // Arguments are positional, and the untyped instance() calls take their type from the
        // constructor parameter at that position, so reordering constructor parameters changes
        // what is resolved. The view must implement Architecture.CustomView or the casts fail.
        return BpRewardPresenter(
            subject.first,
            provider.with(subject.second).instance<BpRewardContract.BpRewardViewModel>(),
            provider.instance(),
            provider.instance(),
            provider.instance<ClmAnalytics>("google"),
            provider.with(subject.first as Architecture.CustomView).instance<Architecture.UiEventHandler>(),
            provider.with(subject.first as Architecture.CustomView).instance<Architecture.UiEventResolver>()
        )
    }
}
