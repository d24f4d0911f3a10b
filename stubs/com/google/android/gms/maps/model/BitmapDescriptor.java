/*
 * Stand-in for Google Play services Maps' BitmapDescriptor (see LatLng.java for why maps is a
 * stand-in): remembers the resource id or bitmap a marker icon was made from.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** The drawable resource id, or 0 when made from a bitmap or the default marker. */
    public int getResourceId() { return resourceId; }

    /** The bitmap, or null when made from a resource or the default marker. */
    public Bitmap getBitmap() { return bitmap; }
}
