/*
 * Builds a journey planner presenter from a view and fragment pair. The fragment feeds the
 * view-model factory lookup. The same view, cast to CustomView, feeds two factory lookups, one for
 * the event handler and one for the event resolver, each under its own view token. Router, tagged
 * analytics, callbacks handler and controller come from plain container lookups.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.presentation.planner.BpJourneyPlannerController
import com.talronor.clm.mobile.bp.location.presentation.planner.BpJourneyPlannerPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein
import kotlin.Pair

// Builds the journey planner presenter from its view and the hosting fragment.
internal object BpJourneyPlannerPresenterBinding :
        (BindingKodein, Pair<BpLocationContract.BpJourneyPlannerView, Fragment>) -> BpJourneyPlannerPresenter {

    /**
     * Any missing binding makes its lookup fail before the presenter is constructed.
     */
    override fun invoke(
            bindingKodein: BindingKodein,
            dependency:
            Pair<BpLocationContract.BpJourneyPlannerView, Fragment>
    ): BpJourneyPlannerPresenter {
        val view = dependency.first
        // The fragment is bound as the factory argument, so the view model comes from the factory
        // keyed by the planner view-model token.
        val viewModel: BpLocationContract.BpJourneyPlannerViewModel = bindingKodein
                .With(BpJourneyPlannerFragmentToken(), dependency.second)
                .Instance(BpJourneyPlannerViewModelToken(), null)
        val router: Architecture.Router =
                bindingKodein.kodein.Instance(BpJourneyPlannerRouterToken(), null)
        // Only a ClmAnalytics bound under the tag "google" satisfies this lookup.
        val analytics: ClmAnalytics =
                bindingKodein.kodein.Instance(BpJourneyPlannerAnalyticsToken(), "google")
        // The cast throws ClassCastException if the view does not also implement
        // Architecture.CustomView.
        val uiEventHandler: Architecture.UiEventHandler = bindingKodein
                .With(BpJourneyPlannerViewToken(), dependency.first as Architecture.CustomView)
                .Instance(BpJourneyPlannerUiEventHandlerToken(), null)
        // A separate view token keys the resolver lookup, so its factory argument is kept apart
        // from the handler's, although both receive the same view object.
        val uiEventResolver: Architecture.UiEventResolver = bindingKodein
                .With(BpJourneyPlannerResolverViewToken(), dependency.first as Architecture.CustomView)
                .Instance(BpJourneyPlannerUiEventResolverToken(), null)
        val clmCallbacksHandler: Architecture.CLMCallbacksHandler =
                bindingKodein.kodein.Instance(BpJourneyPlannerCallbacksHandlerToken(), null)
        val controller: BpJourneyPlannerController =
                bindingKodein.kodein.Instance(BpJourneyPlannerControllerToken(), null)
        // Arguments are positional. Here analytics precedes router, the reverse of the journey map
        // presenter, so check the constructor's order before adding or swapping any argument.
        return BpJourneyPlannerPresenter(
                view,
                viewModel,
                analytics,
                router,
                uiEventHandler,
                uiEventResolver,
                clmCallbacksHandler,
                controller
        )
    }

}
