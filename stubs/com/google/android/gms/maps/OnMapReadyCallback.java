/*
 * Stand-in for Google Play services Maps' OnMapReadyCallback. The real maps library renders
 * through the Google Play services app, which does not exist under Robolectric, so maps is a
 * small stand-in whose GoogleMap records what it is given.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
