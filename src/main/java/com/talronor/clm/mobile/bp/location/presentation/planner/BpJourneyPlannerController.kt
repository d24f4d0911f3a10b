/*
 * Opens the full-screen place autocomplete screen and sends its outcome to a single listener.
 * initiatePlaceChoose stores the listener and starts the screen for a result with a fixed request
 * code. activityResult, which receives results through CLMCallback, checks that code, resets the
 * active flag and reports either a Place or an error text. While a pick is pending,
 * placeAutocompleteActive blocks a second launch and blocks clearListener, so the listener remains
 * set until the result arrives.
 */
package com.talronor.clm.mobile.bp.location.presentation.planner

import android.app.Activity
import android.content.Intent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

class BpJourneyPlannerController(private var injector: Kodein) : Architecture.CLMCallback {

    /**
     * Only results carrying this code are handled; all other request codes are ignored.
     */
    val PLACE_AUTOCOMPLETE_REQUEST_CODE = 49358
    private var journeyPlannerListener: JourneyPlannerListener? = null
    var placeAutocompleteActive : Boolean = false

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            // Reset for every result carrying this code, including cancels and errors, so that a
            // new pick can start.
            placeAutocompleteActive = false
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val place = Autocomplete.getPlaceFromIntent(data)
                    journeyPlannerListener?.onSuccess(place)
                } else {
                    journeyPlannerListener?.onError("empty data")
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                if (data != null) {
                    val status = Autocomplete.getStatusFromIntent(data)
                    // The status message may be null, in which case the generic "action error"
                    // text is used instead.
                    journeyPlannerListener?.onError(status.statusMessage ?: "action error")
                } else {
                    journeyPlannerListener?.onError("action error")
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancel is reported through onError; any other result code produces no callback
                // at all.
                journeyPlannerListener?.onError("action canceled")
            }
        }
    }

    /**
     * While a pick is active the call is ignored, and the first caller's listener stays in place.
     */
    fun initiatePlaceChoose(listener: JourneyPlannerListener?, initialQuery: String?) {
        if(!placeAutocompleteActive) {
            journeyPlannerListener = listener
            startPlacesActivity(initialQuery)
        }
    }

    private fun startPlacesActivity(initialQuery: String?) {
        placeAutocompleteActive = true
        val activity = injector.instance<ActivityWrapper>().activity
        activity?.let {
            // Only the id, name and coordinates are requested, so other fields of the returned
            // Place are not filled in.
            val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)
            val intent = Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields
            ).setInitialQuery(initialQuery).build(it)
            activity.startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE)
        }
    }

    /**
     * Does nothing while a pick is active, so that the pending result still reaches its listener.
     */
    fun clearListener() {
        if(!placeAutocompleteActive)
        journeyPlannerListener = null
    }

    interface JourneyPlannerListener {
        fun onSuccess(place: Place)
        fun onError(errorMessage: String)
    }
}
