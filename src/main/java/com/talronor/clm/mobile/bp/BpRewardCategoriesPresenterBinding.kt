/*
 * Builds the rewards categories presenter inside a Kodein binding. The view and its fragment
 * arrive together as a pair. Every other collaborator is looked up in the container, and the view
 * model, UI event handler and UI event resolver come from factories that take the fragment or the
 * view as their argument.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.presentation.categories.BpRewardCategoriesPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Shaped as a function of the binding context and an argument, so it can serve as the body of a
 * factory binding whose argument is the view-fragment pair.
 */
internal object BpRewardCategoriesPresenterBinding : Function2<BindingKodein, Pair<BpRewardContract.BpRewardCategoriesView, Fragment>, BpRewardCategoriesPresenter> {
    /**
     * Both casts throw ClassCastException unless the view also implements Architecture.CustomView.
     * Lookups that pass a null tag get the untagged binding, while analytics takes the one tagged
     * "google".
     */
    override fun invoke(kodein: BindingKodein, arg: Pair<BpRewardContract.BpRewardCategoriesView, Fragment>): BpRewardCategoriesPresenter {
        // The view model is resolved for the fragment, the event handler and resolver for the view
        return BpRewardCategoriesPresenter(
            view = arg.first,
            viewModel = kodein.With(FragmentTypeRef(), arg.second).Instance(CategoriesViewModelTypeRef(), null),
            router = kodein.kodein.Instance(RouterTypeRef(), null),
            navigator = kodein.kodein.Instance(NavigatorTypeRef(), null),
            analytics = kodein.kodein.Instance(ClmAnalyticsTypeRef(), "google"),
            uiEventHandler = kodein.With(CustomViewHandlerTypeRef(), arg.first as Architecture.CustomView).Instance(UiEventHandlerTypeRef(), null),
            uiEventResolver = kodein.With(CustomViewResolverTypeRef(), arg.first as Architecture.CustomView).Instance(UiEventResolverTypeRef(), null)
        )
    }
}
