/*
 * Connects the journey-planner view to its view model. Plan-button clicks from the view's
 * observable trigger planning in the view model, and each emitted view state either routes to the
 * map screen or is rendered. Origin and destination are picked through the controller, whose
 * listener callbacks pass the chosen Place back to the view model. The controller is registered
 * with the callbacks handler on create, and on destroy its listener is cleared before it is
 * unregistered, so it only receives callbacks between those two lifecycle events.
 */
package com.talronor.clm.mobile.bp.location.presentation.planner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.google.android.libraries.places.api.model.Place
import io.reactivex.rxkotlin.addTo

class BpJourneyPlannerPresenter(val view: BpLocationContract.BpJourneyPlannerView,
                                viewModel: BpLocationContract.BpJourneyPlannerViewModel,
                                private val analytics: ClmAnalytics,
                                private val router: Architecture.Router,
                                uiEventHandler: Architecture.UiEventHandler,
                                val uiEventResolver: Architecture.UiEventResolver,
                                val callbacksHandler: Architecture.CLMCallbacksHandler,
                                private val journeyPlannerController: BpJourneyPlannerController) : BasePresenter<BpLocationContract.BpJourneyPlannerViewState, BpLocationContract.BpJourneyPlannerViewModel>(viewModel, uiEventHandler), BpLocationContract.BpJourneyPlannerPresenter {

    init {
        // Subscribed at construction, so the click stream lives until the presenter's disposables
        // are disposed rather than following a lifecycle event.
        view.onPlanJourneyPressed().subscribe { onJourneyPlannerClick() }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Runs on every start, so the view is re-rendered and the screen view is logged each time
        // the screen comes back.
        viewModel.setRenderView()
        analytics.logView(BpGoogleAnalyticsClassName.JOURNEY_PLANNER.first, BpGoogleAnalyticsClassName.JOURNEY_PLANNER.second)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        callbacksHandler.addCallback(journeyPlannerController)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The listener is cleared before the controller stops receiving callbacks from the
        // handler.
        journeyPlannerController.clearListener()
        callbacksHandler.removeCallback(journeyPlannerController)
    }

    override fun onViewStateChanged(state: BpLocationContract.BpJourneyPlannerViewState) {
        // The when runs only the first true branch, so a successful plan navigates instead of
        // rendering, even if renderView is also set.
        when {
            // Resets the success flag after routing, so a later state with the flag cleared falls
            // through to rendering.
            state.isSuccessPlanJourney -> { router.nextScreen(BpLocationContract.BpLocationRoutes.BpLocationJourneyPlannerMapRoute); viewModel.clearSuccessPlanJourney() }
            state.renderView -> view.render(state)
        }
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {
        // Only a DirectionApiException gets the long error snackbar; every other cause goes to the
        // base handling.
        when (errorResult.cause) {
            is BpLocationContract.DirectionApiException -> { uiEventResolver.showSnackbar(R.string.journer_planner_api_directions_error, Architecture.UiEventResolver.Style.ERROR, Architecture.UiEventResolver.Duration.LONG) }
            else -> super.handleErrorEvent(errorResult)
        }
    }

    /**
     * Focus moves to the toolbar and both spinners are revalidated before planning starts.
     */
    private fun onJourneyPlannerClick() {
        view.requestToolbarFocus()
        view.invalidateForm()
        viewModel.planJourney()
    }

    override fun onPlaceFromClicked() {
        // An empty origin becomes null so the picker gets no preset text; for example, from ""
        // gives null and from "Paris" gives "Paris".
        val presetText: String? = if (viewModel.state.from.isNotEmpty()) viewModel.state.from else null

        journeyPlannerController.initiatePlaceChoose(object : BpJourneyPlannerController.JourneyPlannerListener {
            override fun onSuccess(place: Place) {
                analytics.logView(BpGoogleAnalyticsClassName.JOURNEY_PLANNER_PICKER.first, BpGoogleAnalyticsClassName.JOURNEY_PLANNER_PICKER.second)
                viewModel.onPlaceFromSelected(place)
                view.requestToolbarFocus()
            }

            // Picker errors are ignored and leave the state unchanged.
            override fun onError(errorMessage: String) {}
        }, presetText)
    }

    override fun onPlaceFromClear() {
        // Null passed to the same selection method is how the origin is cleared.
        viewModel.onPlaceFromSelected(null)
    }

    override fun onPlaceToClicked() {
        // Mirrors onPlaceFromClicked, but reads and writes the destination.
        val presetText: String? = if (viewModel.state.to.isNotEmpty()) viewModel.state.to else null

        journeyPlannerController.initiatePlaceChoose(object : BpJourneyPlannerController.JourneyPlannerListener {
            override fun onSuccess(place: Place) {
                analytics.logView(BpGoogleAnalyticsClassName.JOURNEY_PLANNER_PICKER.first, BpGoogleAnalyticsClassName.JOURNEY_PLANNER_PICKER.second)
                viewModel.onPlaceToSelected(place)
                view.requestToolbarFocus()
            }

            override fun onError(errorMessage: String) {}
        }, presetText)
    }

    override fun onPlaceToClear() {
        viewModel.onPlaceToSelected(null)
    }

}
