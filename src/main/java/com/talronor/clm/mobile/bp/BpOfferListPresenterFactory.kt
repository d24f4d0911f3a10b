/*
 * Builds a BpOfferListPresenter from a Kodein binding context and the view and fragment it serves.
 * Router, navigator, location provider and callbacks handler come from plain lookups, and
 * analytics comes from the google tag.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.presentation.BpOfferListPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpOfferListPresenterFactory :
    (
        (BindingKodein, Pair<BpOffersContract.BpOfferListView, Fragment>) -> BpOfferListPresenter
    ) {
    /**
     * The view model is resolved with the fragment as context. The event handler uses the view
     * cast to Architecture.CustomView, which throws ClassCastException if the view lacks that
     * interface.
     */
    override fun invoke(
        bindingKodein: BindingKodein,
        dependency: Pair<BpOffersContract.BpOfferListView, Fragment>
    ): BpOfferListPresenter = BpOfferListPresenter(
        view = dependency.first,
        router = bindingKodein.instance(),
        navigator = bindingKodein.instance(),
        analytics = bindingKodein.instance(tag = "google"),
        locationProvider = bindingKodein.instance(),
        callbacksHandler = bindingKodein.instance(),
        viewModel = bindingKodein.with(dependency.second).instance(),
        uiEventHandler = bindingKodein.with(dependency.first as Architecture.CustomView).instance()
    )

}
