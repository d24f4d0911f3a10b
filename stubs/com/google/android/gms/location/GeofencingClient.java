/*
 * Stand-in for Google Play services Location's GeofencingClient (see LocationRequest.java for why
 * location is a stand-in). addGeofences keeps the geofences with their PendingIntent (process-wide,
 * like the system service), applies the initial ENTER trigger against the last known fix, and
 * onLocation(fix) sends ENTER / EXIT transitions for the fences a new fix crosses, through the
 * PendingIntent with the extras GeofencingEvent reads. Without the fine-location permission adding
 * fails with ApiException(GEOFENCE_NOT_AVAILABLE).
 */
package com.google.android.gms.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingClient {
    private static final Map<String, Registered> REGISTERED = new LinkedHashMap<>();
    private final Context context;

    private static final class Registered {
        final Geofence.Circle fence;
        final PendingIntent intent;
        final Context context;
        boolean inside;
        Registered(Geofence.Circle fence, PendingIntent intent, Context context) { this.fence = fence; this.intent = intent; this.context = context; }
    }

    GeofencingClient(Context context) { this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context; }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        // Only fine location is checked; on Android 10 and up the real service also needs
        // background location.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return Tasks.forException(new ApiException(new Status(GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE)));
        }
        if (REGISTERED.size() + request.getGeofences().size() > 100) {
            return Tasks.forException(new ApiException(new Status(GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES)));
        }
        Location last = FusedLocationProviderClient.newestLastKnown(context);
        List<String> entered = new ArrayList<>();
        for (Geofence g : request.getGeofences()) {
            Geofence.Circle c = (Geofence.Circle) g;
            Registered r = new Registered(c, pendingIntent, context);
            r.inside = last != null && c.contains(last.getLatitude(), last.getLongitude());
            REGISTERED.put(c.requestId, r);
            // Only ENTER applies as an initial trigger; INITIAL_TRIGGER_DWELL and DWELL
            // transitions never fire here, while the real service reports dwell after the
            // loitering delay.
            if (r.inside && (request.getInitialTrigger() & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0
                    && (c.transitions & Geofence.GEOFENCE_TRANSITION_ENTER) != 0) entered.add(c.requestId);
        }
        if (!entered.isEmpty()) send(context, pendingIntent, Geofence.GEOFENCE_TRANSITION_ENTER, entered, last);
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        REGISTERED.values().removeIf(r -> r.intent.equals(pendingIntent));
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(List<String> requestIds) {
        for (String id : requestIds) REGISTERED.remove(id);
        return Tasks.forResult(null);
    }

    /** The geofences now registered (stand-in accessor for tests). */
    public static List<Geofence> getRegisteredGeofences() {
        List<Geofence> out = new ArrayList<>();
        for (Registered r : REGISTERED.values()) out.add(r.fence);
        return Collections.unmodifiableList(out);
    }

    /** Forgets every registered geofence (stand-in, for tests). */
    public static void reset() { REGISTERED.clear(); }

    /** A new device fix: sends ENTER / EXIT for every registered fence whose side it changes. */
    public static void onLocation(Location fix) {
        Map<PendingIntent, List<String>> enters = new LinkedHashMap<>(), exits = new LinkedHashMap<>();
        Context context = null;
        for (Registered r : REGISTERED.values()) {
            boolean in = r.fence.contains(fix.getLatitude(), fix.getLongitude());
            if (in == r.inside) continue;
            context = r.context;
            r.inside = in;
            int t = in ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
            if ((r.fence.transitions & t) == 0) continue;
            Map<PendingIntent, List<String>> target = in ? enters : exits;
            if (!target.containsKey(r.intent)) target.put(r.intent, new ArrayList<>());
            target.get(r.intent).add(r.fence.requestId);
        }
        for (Map.Entry<PendingIntent, List<String>> e : enters.entrySet()) send(context, e.getKey(), Geofence.GEOFENCE_TRANSITION_ENTER, e.getValue(), fix);
        for (Map.Entry<PendingIntent, List<String>> e : exits.entrySet()) send(context, e.getKey(), Geofence.GEOFENCE_TRANSITION_EXIT, e.getValue(), fix);
    }

    private static void send(Context context, PendingIntent pendingIntent, int transition, List<String> ids, Location fix) {
        try {
            pendingIntent.send(context, 0, GeofencingEvent.toIntent(-1, transition, ids, fix));
        } catch (PendingIntent.CanceledException ignored) {
            // a cancelled PendingIntent simply receives nothing, as on a device
        }
    }
}
