/*
 * Stand-in for RxLocation (com.patloew.rxlocation:rxlocation). The served library drives Google
 * Play services' fused location through GoogleApiClient, which needs the Google Play services app
 * (absent under Robolectric) and the served play-services-location, which is a stand-in here. This
 * one reads Android's LocationManager, which Robolectric can feed.
 */
package com.patloew.rxlocation;

import android.content.Context;

public class RxLocation {
    private final FusedLocation location;

    public RxLocation(Context context) {
        this.location = new FusedLocation(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public FusedLocation location() { return location; }
}
