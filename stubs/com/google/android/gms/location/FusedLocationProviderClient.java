/*
 * Stand-in for Google Play services Location's FusedLocationProviderClient (see
 * LocationRequest.java for why location is a stand-in). getLastLocation() answers the newest last
 * known fix of Android's LocationManager (null when there is none); without the location
 * permission the task fails with the SecurityException.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) { this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context; }

    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(newestLastKnown(context));
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /** The newest last-known fix over every provider of the LocationManager, or null. */
    static Location newestLastKnown(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return null;
        Location best = null;
        for (String provider : lm.getAllProviders()) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return best;
    }
}
