/*
 * Kodein factory binding that builds a BpDiscountsPresenter from a pair of view and fragment. The
 * view is passed straight through. The router and analytics come from the container. The view
 * model and the UI event handler are resolved through factory bindings, keyed on the fragment and
 * on the view.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.discounts.BpDiscountsContract
import com.talronor.clm.mobile.bp.discounts.BpDiscountsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

import kotlin.Pair

internal object BpDiscountsPresenterBinding : (BindingKodein, Pair<BpDiscountsContract.BpDiscountsView, Fragment>) -> BpDiscountsPresenter {
    override fun invoke(it: BindingKodein, args: Pair<BpDiscountsContract.BpDiscountsView, Fragment>): BpDiscountsPresenter {
        val view = args.first
        val router: Architecture.Router = it.kodein.Instance(RouterTypeRef(), null)
        val viewModel: BpDiscountsContract.BpDiscountsViewModel =
                it.With(FragmentTypeRef(), args.second).Instance(BpDiscountsViewModelTypeRef(), null)
        // Only the analytics binding registered under the "google" tag is requested here, not an
        // untagged one.
        val clmAnalytics: ClmAnalytics = it.kodein.Instance(ClmAnalyticsTypeRef(), "google")
        // The view must also implement Architecture.CustomView; otherwise this cast throws
        // ClassCastException.
        val uiEventHandler: Architecture.UiEventHandler =
                it.With(CustomViewTypeRef(), args.first as Architecture.CustomView).Instance(UiEventHandlerTypeRef(), null)

        return BpDiscountsPresenter(
                view,
                viewModel,
                router,
                clmAnalytics,
                uiEventHandler)
    }
}
