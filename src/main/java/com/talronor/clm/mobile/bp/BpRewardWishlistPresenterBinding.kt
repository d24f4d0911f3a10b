/*
 * Builds the wishlist presenter inside a Kodein binding, using the view from the pair as given.
 * The fragment is the argument of the view model factory, and the view is the argument of the UI
 * event handler and resolver factories. Router, navigator and analytics are plain container
 * lookups.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.presentation.wishlist.BpRewardWishlistPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Serves as the body of a factory binding keyed by the view-fragment pair.
 */
internal object BpRewardWishlistPresenterBinding : Function2<BindingKodein, Pair<BpRewardContract.BpRewardWishlistView, Fragment>, BpRewardWishlistPresenter> {
    /**
     * Throws ClassCastException if the view is not also an Architecture.CustomView. Analytics is
     * the binding tagged "google".
     */
    override fun invoke(kodein: BindingKodein, arg: Pair<BpRewardContract.BpRewardWishlistView, Fragment>): BpRewardWishlistPresenter {
        // The view model is resolved for the fragment, the event handler and resolver for the view
        return BpRewardWishlistPresenter(
            view = arg.first,
            viewModel = kodein.With(FragmentTypeRef(), arg.second).Instance(WishlistViewModelTypeRef(), null),
            router = kodein.kodein.Instance(RouterTypeRef(), null),
            navigator = kodein.kodein.Instance(NavigatorTypeRef(), null),
            analytics = kodein.kodein.Instance(ClmAnalyticsTypeRef(), "google"),
            uiEventHandler = kodein.With(CustomViewHandlerTypeRef(), arg.first as Architecture.CustomView).Instance(UiEventHandlerTypeRef(), null),
            uiEventResolver = kodein.With(CustomViewResolverTypeRef(), arg.first as Architecture.CustomView).Instance(UiEventResolverTypeRef(), null)
        )
    }
}
