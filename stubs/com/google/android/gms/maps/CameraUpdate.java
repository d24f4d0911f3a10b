/*
 * Stand-in for Google Play services Maps' CameraUpdate (see OnMapReadyCallback.java for why maps
 * is a stand-in): one requested camera move, as made by CameraUpdateFactory.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    /** Exactly one of position, target or bounds is set. */
    public final CameraPosition position;
    public final LatLng target;
    /** Zoom for a target move, or NaN to keep the current zoom. */
    public final float zoom;
    public final LatLngBounds bounds;
    public final int padding;

    CameraUpdate(CameraPosition position, LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera position after applying this update to the current one. */
    CameraPosition apply(CameraPosition current) {
        if (position != null) return position;
        if (target != null) return new CameraPosition(target, Float.isNaN(zoom) ? current.zoom : zoom, current.tilt, current.bearing);
        // Padding and view size are ignored here, and zoom is a log2 estimate; the real map fits
        // the bounds to the view minus padding.
        double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
                bounds.northeast.longitude - bounds.southwest.longitude);
        float fit = span <= 0 ? 21f : (float) Math.max(2, Math.min(21, Math.log(360.0 / span) / Math.log(2)));
        return new CameraPosition(bounds.getCenter(), fit, current.tilt, current.bearing);
    }

    @Override public String toString() {
        if (position != null) return "CameraUpdate{" + position + "}";
        if (target != null) return "CameraUpdate{target=" + target + ", zoom=" + zoom + "}";
        return "CameraUpdate{bounds=" + bounds + ", padding=" + padding + "}";
    }
}
