/*
 * Stand-in for android-maps-utils' ClusterItem (see com/google/maps/android/PolyUtil.java for why
 * maps-utils is a stand-in).
 */
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
    String getTitle();
    String getSnippet();
}
