/*
 * Builds a journey map presenter from a view and fragment pair. The fragment is passed as the
 * argument to the view-model factory lookup. The view, cast to CustomView, is passed as the
 * argument to the UI event handler lookup. Router, analytics, callbacks handler and location
 * provider come from plain lookups on the container.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.presentation.planner.BpJourneyMapPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein
import kotlin.Pair

// Builds the journey map presenter from its view and the hosting fragment.
internal object BpJourneyMapPresenterBinding :
        (BindingKodein, Pair<BpLocationContract.BpJourneyMapView, Fragment>) -> BpJourneyMapPresenter {

    /**
     * Each lookup fails if its binding is missing. No partial presenter is returned.
     */
    override fun invoke(
            bindingKodein: BindingKodein,
            dependency:
            Pair<BpLocationContract.BpJourneyMapView, Fragment>
    ): BpJourneyMapPresenter {
        val view = dependency.first
        // With binds the fragment as the factory argument, so the view model comes from the
        // binding keyed by the view-model token that takes a Fragment.
        val viewModel: BpLocationContract.BpJourneyMapViewModel = bindingKodein
                .With(BpJourneyMapFragmentToken(), dependency.second)
                .Instance(BpJourneyMapViewModelToken(), null)
        val router: Architecture.Router =
                bindingKodein.kodein.Instance(BpJourneyMapRouterToken(), null)
        // The analytics lookup uses the tag "google", so only a ClmAnalytics bound under that tag
        // matches.
        val analytics: ClmAnalytics =
                bindingKodein.kodein.Instance(BpJourneyMapAnalyticsToken(), "google")
        // The cast throws ClassCastException if the view does not also implement
        // Architecture.CustomView.
        val uiEventHandler: Architecture.UiEventHandler = bindingKodein
                .With(BpJourneyMapViewToken(), dependency.first as Architecture.CustomView)
                .Instance(BpJourneyMapUiEventHandlerToken(), null)
        val clmCallbacksHandler: Architecture.CLMCallbacksHandler =
                bindingKodein.kodein.Instance(BpJourneyMapCallbacksHandlerToken(), null)
        val locationProvider: BpLocationContract.BpLocationProvider =
                bindingKodein.kodein.Instance(BpJourneyMapLocationProviderToken(), null)
        // Arguments are positional. Here router comes before analytics, which differs from the
        // planner presenter's order.
        return BpJourneyMapPresenter(
                view,
                viewModel,
                router,
                analytics,
                uiEventHandler,
                locationProvider,
                clmCallbacksHandler
        )
    }

}
