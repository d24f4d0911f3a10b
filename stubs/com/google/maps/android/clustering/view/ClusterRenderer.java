/*
 * Stand-in for android-maps-utils' ClusterRenderer (see com/google/maps/android/PolyUtil.java for
 * why maps-utils is a stand-in).
 */
package com.google.maps.android.clustering.view;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import java.util.Set;

public interface ClusterRenderer<T extends ClusterItem> {
    /**
     * Only onClustersChanged here; the library's interface also declares onAdd, onRemove and
     * listener setters.
     */
    void onClustersChanged(Set<? extends Cluster<T>> clusters);
}
