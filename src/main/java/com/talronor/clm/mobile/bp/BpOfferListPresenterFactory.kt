package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.presentation.BpOfferListPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * Builds the offer list presenter from a view and its hosting fragment; the fragment keys the view
 * model lookup, the view keys the event handler lookup.
 */
internal object BpOfferListPresenterFactory :
    (
        (BindingKodein, Pair<BpOffersContract.BpOfferListView, Fragment>) -> BpOfferListPresenter
    ) {
    override fun invoke(
        bindingKodein: BindingKodein,
        dependency: Pair<BpOffersContract.BpOfferListView, Fragment>
    ): BpOfferListPresenter = BpOfferListPresenter(
        view = dependency.first,
        router = bindingKodein.instance(),
        navigator = bindingKodein.instance(),
        clmAnalytics = bindingKodein.instance(tag = "google"),
        bpLocationProvider = bindingKodein.instance(),
        clmCallbacksHandler = bindingKodein.instance(),
        viewModel = bindingKodein.with(dependency.second).instance(),
        eventHandler = bindingKodein.with(dependency.first as Architecture.CustomView).instance()
    )

}
