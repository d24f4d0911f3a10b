/*
 * Stand-in for RxLocation's FusedLocation (see RxLocation.java for why it is a stand-in).
 * updates(request) emits the newest last known fix at once (when there is one), then every fix
 * the LocationManager's providers report and, as the fused provider does at the request's
 * interval, the newest fix again each interval, until disposed; without the location permission
 * it fails with the SecurityException.
 */
package com.patloew.rxlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.location.LocationRequest;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;

public class FusedLocation {
    private final Context context;

    FusedLocation(Context context) { this.context = context; }

    public Observable<Location> updates(final LocationRequest request) {
        return Observable.create(emitter -> {
            final LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            final LocationListener listener = new LocationListener() {
                @Override public void onLocationChanged(Location location) { emitter.onNext(location); }
                @Override public void onStatusChanged(String provider, int status, Bundle extras) {}
                @Override public void onProviderEnabled(String provider) {}
                @Override public void onProviderDisabled(String provider) {}
            };
            List<String> providers = new ArrayList<>(lm.getAllProviders());
            Location newest = newest(lm, providers);
            for (String p : providers) {
                if (LocationManager.PASSIVE_PROVIDER.equals(p)) continue;
                // Only the request's intervals are used here; its priority and displacement are
                // ignored, which the fused provider honours.
                lm.requestLocationUpdates(p, request.getFastestInterval(), 0f, listener, Looper.getMainLooper());
            }
            final Handler main = new Handler(Looper.getMainLooper());
            final Runnable[] again = new Runnable[1];
            again[0] = () -> {
                Location last = newest(lm, providers);
                if (last != null) emitter.onNext(last);
                main.postDelayed(again[0], request.getInterval());
            };
            if (request.getInterval() > 0) main.postDelayed(again[0], request.getInterval());
            emitter.setCancellable(() -> { lm.removeUpdates(listener); main.removeCallbacks(again[0]); });
            if (newest != null) emitter.onNext(newest);
        });
    }

    /** The newest last known fix of the providers, or null. */
    private static Location newest(LocationManager lm, List<String> providers) {
        Location newest = null;
        for (String p : providers) {
            Location l = lm.getLastKnownLocation(p);
            if (l != null && (newest == null || l.getTime() > newest.getTime())) newest = l;
        }
        return newest;
    }
}
