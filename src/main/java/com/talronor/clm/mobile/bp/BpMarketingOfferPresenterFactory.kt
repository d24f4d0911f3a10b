/*
 * Assembles a BpMarketingOfferPresenter from a Kodein factory argument that pairs the offer view
 * with its hosting fragment. The router, navigator, "google"-tagged analytics, location provider
 * and callbacks handler are plain container lookups. The view model and UI event handler come from
 * factories that take the fragment and the view. Apart from the router, the type tokens here are
 * anonymous TypeReference subclasses created on each call.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.presentation.marketing_offers.BpMarketingOfferPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpMarketingOfferPresenterFactory :
    (BindingKodein, Pair<BpOffersContract.BpMarketingOfferView, Fragment>) -> BpMarketingOfferPresenter {

    override fun invoke(
        receiver: BindingKodein,
        dependency: Pair<BpOffersContract.BpMarketingOfferView, Fragment>
    ): BpMarketingOfferPresenter {
        val first = dependency.first
        val base: KodeinAwareBase = receiver
        val router = base.kodein.Instance(BpMarketingOfferPresenterFactoryRouterRef(), null)
        // The anonymous subclass keeps the NavigationScreen type argument, so the lookup matches
        // the fully parameterised Navigator binding.
        val navigator = base.kodein.Instance(
            object : TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>() {}, null
        )
        // The "google" tag selects one specific ClmAnalytics binding, and an untagged lookup would
        // not match it.
        val analytics = base.kodein.Instance(object : TypeReference<ClmAnalytics>() {}, "google")
        val provider = base.kodein.Instance(object : TypeReference<BpLocationContract.BpLocationProvider>() {}, null)
        val callbacksHandler = base.kodein.Instance(object : TypeReference<Architecture.CLMCallbacksHandler>() {}, null)
        // The view model is resolved from a factory bound to the hosting fragment
        val model = base.With(object : TypeReference<Fragment>() {}, dependency.second)
            .Instance(object : TypeReference<BpOffersContract.BpMarketingOfferViewModel>() {}, null)
        // The offer view must also implement Architecture.CustomView, or this cast throws
        // ClassCastException.
        val view = dependency.first as Architecture.CustomView
        val uiEventHandler = base.With(object : TypeReference<Architecture.CustomView>() {}, view)
            .Instance(object : TypeReference<Architecture.UiEventHandler>() {}, null)
        return BpMarketingOfferPresenter(first, router, navigator, analytics, provider, callbacksHandler, model, uiEventHandler)
    }
}
