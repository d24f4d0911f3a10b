/*
 * Assembles a BpMorePresenter from a view and a fragment that arrive together as one pair. The
 * router and analytics come straight from the container. The view model and the UI event handler
 * come from factory bindings that take an argument: one is keyed on Fragment and is given the
 * fragment, the other is keyed on CustomView and is given the view itself.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.more.BpMoreContract
import com.talronor.clm.mobile.bp.more.presentation.BpMorePresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

// -> BpMorePresenter
internal object BpMorePresenterFactory: (BindingKodein, Pair<BpMoreContract.BpMoreView, Fragment>) -> BpMorePresenter {

	// dependency : BindingKodein
	// impl : BindingKodein.(Pair<BpMoreContract.BpMoreView, Fragment>) -> BpMorePresenter
	override fun invoke(builderKodein: BindingKodein, dependency: Pair<BpMoreContract.BpMoreView, Fragment>): BpMorePresenter {
		val (view, fragment) = dependency
		val kodein: Kodein = builderKodein.kodein
		// Untagged lookup, so the router bound without a tag is the one used here.
		val router: Architecture.Router = kodein.Instance(BpMorePresenterRouterRef(), null)
		// Analytics is looked up under the "google" tag, so only a ClmAnalytics binding registered
		// with that tag matches. The view must also implement Architecture.CustomView, or the cast
		// throws ClassCastException.
		return BpMorePresenter(
			view = view,
			viewModel = builderKodein.With(BpMorePresenterFragmentRef(), fragment).Instance(BpMorePresenterViewModelRef(), null),
			router = router,
			analytics = kodein.Instance(BpMorePresenterAnalyticsRef(), "google"),
			uiEventHandler = builderKodein.With(BpMorePresenterCustomViewRef(), view as Architecture.CustomView).Instance(BpMorePresenterUiEventHandlerRef(), null)
		)
	}
}
