/*
 * Builds a BpOfferDetailsPresenter from a Kodein binding context and the view and fragment it
 * serves. Every other collaborator comes from container lookups, and analytics comes from the
 * binding tagged google.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.presentation.details.BpOfferDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpOfferDetailsPresenterFactory :
    (
        (BindingKodein, Pair<BpOffersContract.BpOfferDetailsView, Fragment>) -> BpOfferDetailsPresenter
    ) {
    /**
     * The fragment is the lookup context for the view model. The view, cast to
     * Architecture.CustomView, is the context for both the event handler and the resolver. That
     * cast throws ClassCastException when the view lacks the interface.
     */
    override fun invoke(
        bindingKodein: BindingKodein,
        dependency: Pair<BpOffersContract.BpOfferDetailsView, Fragment>
    ): BpOfferDetailsPresenter = BpOfferDetailsPresenter(
        router = bindingKodein.instance(),
        navigator = bindingKodein.instance(),
        view = dependency.first,
        viewModel = bindingKodein.with(dependency.second).instance(),
        analytics = bindingKodein.instance(tag = "google"),
        uiEventHandler = bindingKodein.with(dependency.first as Architecture.CustomView).instance(),
        uiEventResolver = bindingKodein.with(dependency.first as Architecture.CustomView).instance()
    )

}
