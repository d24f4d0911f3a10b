/*
 * Stand-in for the Places SDK's Autocomplete (see api/Places.java for why Places is a stand-in).
 * The picker intent opens the stand-in AutocompleteActivity; results carry the Place and, for
 * errors, a Status in the extras read here (putPlaceInIntent / putStatusInIntent make them).
 */
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {
    static final String EXTRA_PLACE = "places/selected_place";
    static final String EXTRA_STATUS = "places/status";
    static final String EXTRA_QUERY = "places/initial_query";
    static final String EXTRA_MODE = "places/mode";
    static final String EXTRA_FIELDS = "places/fields";

    private Autocomplete() {}

    public static Place getPlaceFromIntent(Intent intent) { return (Place) intent.getSerializableExtra(EXTRA_PLACE); }

    public static Status getStatusFromIntent(Intent intent) {
        Status status = intent.getParcelableExtra(EXTRA_STATUS);
        return status != null ? status : new Status(13);
    }

    /** A result intent carrying a picked place (stand-in helper, as the picker answers). */
    public static Intent putPlaceInIntent(Intent intent, Place place) { return intent.putExtra(EXTRA_PLACE, place); }

    /** A result intent carrying an error status (stand-in helper). */
    public static Intent putStatusInIntent(Intent intent, Status status) { return intent.putExtra(EXTRA_STATUS, status); }

    public static final class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;
        private String initialQuery;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public IntentBuilder setInitialQuery(String query) { this.initialQuery = query; return this; }

        public Intent build(Context context) {
            ArrayList<String> names = new ArrayList<>();
            for (Place.Field f : fields) names.add(f.name());
            return new Intent(context, AutocompleteActivity.class)
                    .putExtra(EXTRA_MODE, mode.name())
                    .putExtra(EXTRA_QUERY, initialQuery)
                    .putStringArrayListExtra(EXTRA_FIELDS, names);
        }
    }
}
