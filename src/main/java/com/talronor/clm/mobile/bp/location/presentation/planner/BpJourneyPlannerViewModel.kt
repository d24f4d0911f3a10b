/*
 * Holds the journey planner's screen state: the chosen start and destination places, a progress
 * flag, a success flag and a render flag. The two selection callbacks fill or clear each
 * endpoint's name and position. planJourney reads both positions from that state and requests a
 * directions polyline through the injected use case, passing the same Maps key that initializes
 * Places at construction. Both endpoints must therefore be selected before planJourney can do
 * anything. clearSuccessPlanJourney then resets the success and render flags together, and
 * setRenderView turns rendering back on.
 */
package com.talronor.clm.mobile.bp.location.presentation.planner

import android.app.Application
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpDirectionsUseCase
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpJourneyPlannerViewState
import com.talronor.clm.mobile.bp.location.BpLocationContract.DirectionApiException
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.location.R
import com.github.salomonbrys.kodein.instance
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class BpJourneyPlannerViewModel(val app: Application) : BaseViewModel<BpJourneyPlannerViewState>(app), BpLocationContract.BpJourneyPlannerViewModel {

    override fun getDefaultViewState(): BpJourneyPlannerViewState = BpJourneyPlannerViewState()

    /**
     * Resolved from the injector of the given Application when the view model is constructed.
     */
    private val directionsUseCase: BpDirectionsUseCase = injector(app).instance()
    private val apiKey = app.resources.getString(R.string.google_maps_key)

    /**
     * Runs after the property initializers above it, so apiKey has already been read when Places
     * is initialized with it.
     */
    init {
        Places.initialize(app.applicationContext, apiKey)
    }

    /**
     * A null place clears both the label and the position, so a later planJourney skips the
     * request and resets the success flag.
     */
    override fun onPlaceFromSelected(place: Place?) {
        if (place != null) {
            state = state.copy(from = place.name.toString(), fromPosition = place.latLng)
        } else {
            state = state.copy(from = "", fromPosition = null)
        }
    }

    /**
     * Mirrors onPlaceFromSelected for the destination fields.
     */
    override fun onPlaceToSelected(place: Place?) {
        if (place != null) {
            state = state.copy(to = place.name.toString(), toPosition = place.latLng)
        } else {
            state = state.copy(to = "", toPosition = null)
        }
    }

    override fun planJourney() {
        // Planning only starts when both endpoints are set. If either is missing, the request is
        // skipped and isSuccessPlanJourney is reset to false, so a stale success never reaches the view.
        state.fromPosition?.let { from ->
            state.toPosition?.let { to ->
                state = state.copy(showProgress = true, isSuccessPlanJourney = false)
                // isSuccessPlanJourney becomes true only on completion. A failure clears showProgress and
                // posts a DirectionApiException error event instead. The subscription is added to
                // disposables so it is released with the view model.
                directionsUseCase.getDirectionsPolyline(from, to, apiKey, app.applicationContext)
                        .subscribeBy(
                                onError = {
                                    state = state.copy(showProgress = false)
                                    postEvent(ErrorResult(DirectionApiException()))
                                },
                                onComplete = {
                                    state = state.copy(showProgress = false, isSuccessPlanJourney = true)
                                }
                        ).addTo(disposables)
            } ?: run {
                state = state.copy(isSuccessPlanJourney = false)
            }
        } ?: run {
            state = state.copy(isSuccessPlanJourney = false)
        }
    }

    /**
     * Resets both flags in one copy, so the view sees renderView and isSuccessPlanJourney turn
     * false in the same state.
     */
    override fun clearSuccessPlanJourney() {
        state = state.copy(renderView = false, isSuccessPlanJourney = false)
    }

    override fun setRenderView() {
        state = state.copy(renderView = true)
    }
}
