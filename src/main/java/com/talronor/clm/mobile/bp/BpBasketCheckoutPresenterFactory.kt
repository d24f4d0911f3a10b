/*
 * Builds a BpBasketCheckoutPresenter from a view and fragment pair, resolving every other
 * collaborator from Kodein. The view goes straight into the presenter. It is also cast to
 * Architecture.CustomView and passed as the argument to the event handler and resolver factories.
 * The fragment is the argument to the checkout view model factory.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.talronor.clm.mobile.bp.redemption.basket.presentation.BpBasketCheckoutPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpBasketCheckoutPresenterFactory :
    (BindingKodein, Pair<BpBasketContract.BpBasketCheckoutView, Fragment>) -> BpBasketCheckoutPresenter {
    override fun invoke(
        kodein: BindingKodein,
        dependency: Pair<BpBasketContract.BpBasketCheckoutView, Fragment>
    ): BpBasketCheckoutPresenter {
        return BpBasketCheckoutPresenter(
            view = dependency.first,
            viewModel = kodein.With(FragmentType(), dependency.second).Instance(CheckoutViewModelType()),
            router = kodein.Instance(RouterType()),
            navigator = kodein.Instance(NavigatorType()),
            analytics = kodein.Instance(AnalyticsType(), "google"),
            uiEventHandler = kodein.With(HandlerViewType(), dependency.first as Architecture.CustomView).Instance(UiEventHandlerType()),
            uiEventResolver = kodein.With(ResolverViewType(), dependency.first as Architecture.CustomView).Instance(UiEventResolverType())
        )
    }
}
