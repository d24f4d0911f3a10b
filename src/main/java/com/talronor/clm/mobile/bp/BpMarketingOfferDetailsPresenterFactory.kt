/*
 * Builds a BpMarketingOfferDetailsPresenter for a Kodein factory binding whose argument pairs the
 * details view with its hosting fragment. The router, the navigator and the analytics bound under
 * the "google" tag come straight from the container. The view model comes from a factory fed the
 * fragment, and the UI event handler and resolver come from factories fed the view. All seven
 * values then go to the presenter constructor.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.presentation.marketing_offers.details.BpMarketingOfferDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpMarketingOfferDetailsPresenterFactory :
    (BindingKodein, Pair<BpOffersContract.BpMarketingOfferDetailsView, Fragment>) -> BpMarketingOfferDetailsPresenter {

    override fun invoke(
        receiver: BindingKodein,
        dependency: Pair<BpOffersContract.BpMarketingOfferDetailsView, Fragment>
    ): BpMarketingOfferDetailsPresenter {
        // Widening the receiver to KodeinAwareBase makes its kodein accessor and the With
        // extension available.
        val base: KodeinAwareBase = receiver
        val router = base.kodein.Instance(BpMarketingOfferDetailsPresenterFactoryRouterRef(), null)
        val navigator = base.kodein.Instance(BpMarketingOfferDetailsPresenterFactoryNavigatorRef(), null)
        val first = dependency.first
        val model = base.With(BpMarketingOfferDetailsPresenterFactoryFragmentRef(), dependency.second)
            .Instance(BpMarketingOfferDetailsPresenterFactoryViewModelRef(), null)
        val analytics = base.kodein.Instance(BpMarketingOfferDetailsPresenterFactoryClmAnalyticsRef(), "google")
        // The details view must also implement Architecture.CustomView, or this cast throws
        // ClassCastException before the handler or resolver is built.
        val view = dependency.first as Architecture.CustomView
        val uiEventHandler = base.With(BpMarketingOfferDetailsPresenterFactoryUiEventHandlerCustomViewRef(), view)
            .Instance(BpMarketingOfferDetailsPresenterFactoryUiEventHandlerRef(), null)
        val uiEventResolver = base.With(BpMarketingOfferDetailsPresenterFactoryUiEventResolverCustomViewRef(), view)
            .Instance(BpMarketingOfferDetailsPresenterFactoryUiEventResolverRef(), null)
        return BpMarketingOfferDetailsPresenter(first, router, navigator, analytics, model, uiEventHandler, uiEventResolver)
    }
}
