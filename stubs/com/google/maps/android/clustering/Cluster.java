/*
 * Stand-in for android-maps-utils' Cluster (see com/google/maps/android/PolyUtil.java for why
 * maps-utils is a stand-in).
 */
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;
import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();
    Collection<T> getItems();
    int getSize();
}
