/*
 * Stand-in for android-maps-utils' MarkerManager (see PolyUtil.java for why maps-utils is a
 * stand-in): only its Collection, the set of markers a ClusterManager has drawn.
 */
package com.google.maps.android;

import com.google.android.gms.maps.model.Marker;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MarkerManager {
    public static class Collection {
        private final List<Marker> markers = new ArrayList<>();

        public void add(Marker marker) { markers.add(marker); }

        public boolean remove(Marker marker) {
            boolean had = markers.remove(marker);
            if (had) marker.remove();
            return had;
        }

        public void clear() {
            for (Marker m : new ArrayList<>(markers)) m.remove();
            markers.clear();
        }

        public java.util.Collection<Marker> getMarkers() { return Collections.unmodifiableList(markers); }
    }
}
