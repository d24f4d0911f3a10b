/*
 * Stand-in for the Places SDK's AutocompleteActivity (see api/Places.java for why Places is a
 * stand-in). There is no search service here: when started it answers at once with the place a
 * test set through setNextPlace (RESULT_OK), else RESULT_CANCELED, and finishes. To run it, the
 * manifest needs <activity android:name="com.google.android.libraries.places.widget.AutocompleteActivity"/>.
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.libraries.places.api.model.Place;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    private static Place nextPlace;

    /** The place the next picker answers with; null makes it answer cancelled. */
    public static void setNextPlace(Place place) { nextPlace = place; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Place place = nextPlace;
        // Each set place answers one picker only; the real picker waits for the user instead.
        nextPlace = null;
        if (place != null) setResult(RESULT_OK, Autocomplete.putPlaceInIntent(new Intent(), place));
        else setResult(RESULT_CANCELED);
        finish();
    }
}
