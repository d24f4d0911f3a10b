/*
 * Builds the rewards partners presenter inside a Kodein binding from a view-fragment pair. The
 * view model is resolved through a factory keyed by the fragment, and the event handler and
 * resolver through factories keyed by the view. Router, navigator and analytics come straight from
 * the container.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.presentation.partners.BpRewardPartnersPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Serves as the body of a factory binding whose argument is the view-fragment pair.
 */
internal object BpRewardPartnersPresenterBinding : Function2<BindingKodein, Pair<BpRewardContract.BpRewardPartnersView, Fragment>, BpRewardPartnersPresenter> {
    /**
     * The view model type is captured by an inline anonymous TypeReference rather than a named
     * class. The view must also implement Architecture.CustomView, or the casts throw.
     */
    override fun invoke(kodein: BindingKodein, arg: Pair<BpRewardContract.BpRewardPartnersView, Fragment>): BpRewardPartnersPresenter {
        // The view model is resolved for the fragment, the event handler and resolver for the view
        return BpRewardPartnersPresenter(
            view = arg.first,
            viewModel = kodein.With(FragmentTypeRef(), arg.second).Instance(object : TypeReference<BpRewardContract.BpRewardPartnersViewModel>() {}, null),
            router = kodein.kodein.Instance(RouterTypeRef(), null),
            navigator = kodein.kodein.Instance(NavigatorTypeRef(), null),
            analytics = kodein.kodein.Instance(ClmAnalyticsTypeRef(), "google"),
            uiEventHandler = kodein.With(CustomViewHandlerTypeRef(), arg.first as Architecture.CustomView).Instance(UiEventHandlerTypeRef(), null),
            uiEventResolver = kodein.With(CustomViewResolverTypeRef(), arg.first as Architecture.CustomView).Instance(UiEventResolverTypeRef(), null)
        )
    }
}
