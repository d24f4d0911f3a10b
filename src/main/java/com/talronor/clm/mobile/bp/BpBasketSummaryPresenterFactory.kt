/*
 * Assembles a BpBasketSummaryPresenter from a view paired with its fragment, taking every other
 * collaborator from Kodein. The view model is resolved with the fragment as the factory argument.
 * Router and navigator are resolved by type alone, and analytics by the "google" tag. The UI event
 * handler and resolver are resolved with the view as their argument.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.talronor.clm.mobile.bp.redemption.basket.presentation.BpBasketSummaryPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpBasketSummaryPresenterFactory :
    (BindingKodein,Pair<BpBasketContract.BpBasketSummaryView,Fragment>) -> BpBasketSummaryPresenter {
    override fun invoke(bindingKodein: BindingKodein, input: Pair<BpBasketContract.BpBasketSummaryView,Fragment>) : BpBasketSummaryPresenter {
        return BpBasketSummaryPresenter(
            view = input.first,
            viewModel = bindingKodein.with(input.second).instance<BpBasketContract.BpBasketSummaryViewModel>(),
            router = bindingKodein.instance(),
            navigator = bindingKodein.instance(),
            analytics = bindingKodein.instance("google"),
            uiEventHandler = bindingKodein.with(input.first as Architecture.CustomView).instance<Architecture.UiEventHandler>(),
            uiEventResolver = bindingKodein.with(input.first as Architecture.CustomView).instance<Architecture.UiEventResolver>()
        )
    }
}
