/*
 * Builds the offer presenter for Kodein from a view and a Fragment passed together as the
 * binding's argument. The router, navigator, location provider and callbacks handler are resolved
 * without context, and analytics comes from the binding tagged "google".
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.presentation.BpOfferPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpOfferPresenterBinding : (BindingKodein, Pair<BpOffersContract.BpOfferView, Fragment>) -> BpOfferPresenter {

	/**
	 * The view model is looked up with the Fragment as context. The event handler is looked up
	 * with the view as context, so the view must also be an Architecture.CustomView or the cast
	 * throws ClassCastException.
	 */
	override fun invoke(kodein: BindingKodein, dependency: Pair<BpOffersContract.BpOfferView, Fragment>) = with(kodein) {
		BpOfferPresenter(
			view = dependency.first,
			router = instance(),
			analytics = instance(tag = "google"),
			navigator = instance(),
			locationProvider = instance(),
			callbacksHandler = instance(),
			viewModel = with(dependency.second).instance(),
			uiEventHandler = with(dependency.first as Architecture.CustomView).instance()
		)
	}
}
