/*
 * Stand-in for Google Play services Location's GeofencingEvent (see LocationRequest.java for why
 * location is a stand-in). It reads the extras that the stand-in GeofencingClient puts on the
 * intent it sends (see toIntent); fromIntent returns null for an intent without them.
 */
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;
import java.util.ArrayList;
import java.util.List;

public class GeofencingEvent {
    static final String EXTRA_ERROR = "gms_error_code";
    static final String EXTRA_TRANSITION = "com.google.android.location.intent.extra.transition";
    static final String EXTRA_IDS = "com.google.android.location.intent.extra.geofence_list";
    static final String EXTRA_LOCATION = "com.google.android.location.intent.extra.triggering_location";

    private final int errorCode;
    private final int transition;
    private final List<Geofence> triggering;
    private final Location location;

    private GeofencingEvent(int errorCode, int transition, List<Geofence> triggering, Location location) {
        this.errorCode = errorCode;
        this.transition = transition;
        this.triggering = triggering;
        this.location = location;
    }

    public static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null || !(intent.hasExtra(EXTRA_ERROR) || intent.hasExtra(EXTRA_TRANSITION))) return null;
        List<Geofence> fences = null;
        ArrayList<String> ids = intent.getStringArrayListExtra(EXTRA_IDS);
        if (ids != null) {
            fences = new ArrayList<>();
            for (final String id : ids) fences.add(() -> id);
        }
        return new GeofencingEvent(intent.getIntExtra(EXTRA_ERROR, -1), intent.getIntExtra(EXTRA_TRANSITION, -1),
                fences, (Location) intent.getParcelableExtra(EXTRA_LOCATION));
    }

    /**
     * The intent a geofence transition (or, with errorCode != -1, an error) is delivered with;
     * used by GeofencingClient and usable by tests.
     */
    public static Intent toIntent(int errorCode, int transition, List<String> requestIds, Location triggeringLocation) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ERROR, errorCode);
        if (errorCode == -1) {
            intent.putExtra(EXTRA_TRANSITION, transition);
            intent.putStringArrayListExtra(EXTRA_IDS, new ArrayList<>(requestIds));
            intent.putExtra(EXTRA_LOCATION, triggeringLocation);
        }
        return intent;
    }

    public boolean hasError() { return errorCode != -1; }
    public int getErrorCode() { return errorCode; }
    public int getGeofenceTransition() { return transition; }
    public List<Geofence> getTriggeringGeofences() { return triggering; }
    public Location getTriggeringLocation() { return location; }
}
