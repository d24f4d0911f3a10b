/*
 * Builds a BpBasketConfirmationPresenter from a view and its Fragment, resolving every
 * collaborator from the Kodein container. The view model comes from a factory binding that takes
 * the Fragment, and the UI event handler and resolver come from factories that take the view.
 * Router, navigator and analytics are read straight from the container.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.talronor.clm.mobile.bp.redemption.basket.presentation.BpBasketConfirmationPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpBasketConfirmationPresenterBinding : (BindingKodein, Pair<BpBasketContract.BpBasketConfirmationView, Fragment>) -> BpBasketConfirmationPresenter {
    override fun invoke(scope: BindingKodein, dependency: Pair<BpBasketContract.BpBasketConfirmationView, Fragment>): BpBasketConfirmationPresenter = with(dependency) {
        // The view must also implement Architecture.CustomView, or the casts below throw
        // ClassCastException. Analytics uses the binding tagged "google", and every other lookup
        // uses the untagged one.
        BpBasketConfirmationPresenter(view = first,
                viewModel = scope.With(FragmentType(), second).Instance(BpBasketConfirmationViewModelType(), null),
                router = scope.kodein.Instance(RouterType(), null),
                navigator = scope.kodein.Instance(NavigatorType(), null),
                analytics = scope.kodein.Instance(ClmAnalyticsType(), "google"),
                uiEventHandler = scope.With(CustomViewType(), (first as Architecture.CustomView)).Instance(UiEventHandlerType(), null),
                uiEventResolver = scope.With(CustomViewType(), (first as Architecture.CustomView)).Instance(UiEventResolverType(), null)
        )
    }
}
