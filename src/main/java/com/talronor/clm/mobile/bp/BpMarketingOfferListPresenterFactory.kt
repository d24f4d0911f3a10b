/*
 * Builds a BpMarketingOfferListPresenter from a view and its hosting fragment, supplied together
 * as one Kodein factory argument. The router, location provider and callbacks handler come
 * straight from the container. The view model comes from a factory fed the fragment, and the UI
 * event handler comes from a factory fed the view. All six values then go to the presenter in
 * constructor order.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.presentation.marketing_offers.BpMarketingOfferListPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpMarketingOfferListPresenterFactory :
    (BindingKodein, Pair<BpOffersContract.BpMarketingOfferListView, Fragment>) -> BpMarketingOfferListPresenter {

    override fun invoke(
        receiver: BindingKodein,
        dependency: Pair<BpOffersContract.BpMarketingOfferListView, Fragment>
    ): BpMarketingOfferListPresenter {
        val first = dependency.first
        val base: KodeinAwareBase = receiver
        val router = base.kodein.Instance(BpMarketingOfferListPresenterFactoryRouterRef(), null)
        // Unlike the details screen, this resolves BpMarketingOfferViewModel, the same view model
        // type that the offer presenter uses.
        val model = base.With(BpMarketingOfferListPresenterFactoryFragmentRef(), dependency.second)
            .Instance(BpMarketingOfferListPresenterFactoryViewModelRef(), null)
        // Throws ClassCastException if the list view does not also implement
        // Architecture.CustomView.
        val view = dependency.first as Architecture.CustomView
        val uiEventHandler = base.With(BpMarketingOfferListPresenterFactoryUiEventHandlerCustomViewRef(), view)
            .Instance(BpMarketingOfferListPresenterFactoryUiEventHandlerRef(), null)
        val provider = base.kodein.Instance(BpMarketingOfferListPresenterFactoryLocationProviderRef(), null)
        val callbacksHandler = base.kodein.Instance(BpMarketingOfferListPresenterFactoryCLMCallbacksHandlerRef(), null)
        return BpMarketingOfferListPresenter(first, router, model, uiEventHandler, provider, callbacksHandler)
    }
}
