/*
 * Stand-in for Google Play services Maps' CameraUpdateFactory (see OnMapReadyCallback.java for
 * why maps is a stand-in).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    /**
     * Usable at any time here, where the real factory throws until the maps library has been
     * initialised.
     */
    public static CameraUpdate newCameraPosition(CameraPosition position) { return new CameraUpdate(position, null, Float.NaN, null, 0); }

    public static CameraUpdate newLatLng(LatLng latLng) { return new CameraUpdate(null, latLng, Float.NaN, null, 0); }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) { return new CameraUpdate(null, latLng, zoom, null, 0); }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) { return new CameraUpdate(null, null, Float.NaN, bounds, padding); }
}
