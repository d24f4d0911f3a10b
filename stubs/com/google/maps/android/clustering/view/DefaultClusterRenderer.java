/*
 * Stand-in for android-maps-utils' DefaultClusterRenderer (see com/google/maps/android/PolyUtil.java
 * for why maps-utils is a stand-in). It draws at once, without the real one's background thread
 * and animation: each group becomes one cluster marker when shouldRenderAsCluster says so, or one
 * marker per item; the same protected hooks are called around each marker.
 */
package com.google.maps.android.clustering.view;

import android.content.Context;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
    private final GoogleMap map;
    private final ClusterManager<T> clusterManager;
    private final Map<T, Marker> itemMarkers = new HashMap<>();
    private final Map<Marker, T> markerItems = new HashMap<>();
    private final Map<Marker, Cluster<T>> markerClusters = new HashMap<>();
    private int minClusterSize = 4;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
        this.clusterManager = clusterManager;
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        clusterManager.getMarkerCollection().clear();
        clusterManager.getClusterMarkerCollection().clear();
        itemMarkers.clear();
        markerItems.clear();
        markerClusters.clear();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
                onBeforeClusterRendered(cluster, options);
                Marker marker = map.addMarker(options);
                clusterManager.getClusterMarkerCollection().add(marker);
                markerClusters.put(marker, cluster);
                onClusterRendered(cluster, marker);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions().position(item.getPosition());
                    if (item.getTitle() != null) options.title(item.getTitle());
                    if (item.getSnippet() != null) options.snippet(item.getSnippet());
                    onBeforeClusterItemRendered(item, options);
                    Marker marker = map.addMarker(options);
                    clusterManager.getMarkerCollection().add(marker);
                    itemMarkers.put(item, marker);
                    markerItems.put(marker, item);
                    onClusterItemRendered(item, marker);
                }
            }
        }
    }

    public void setMinClusterSize(int minClusterSize) { this.minClusterSize = minClusterSize; }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) { return cluster.getSize() > minClusterSize; }

    protected int getBucket(Cluster<T> cluster) {
        int size = cluster.getSize();
        int[] buckets = {10, 20, 50, 100, 200, 500, 1000};
        if (size <= buckets[0]) return size;
        for (int i = 0; i < buckets.length - 1; i++) if (size < buckets[i + 1]) return buckets[i];
        return buckets[buckets.length - 1];
    }

    protected String getClusterText(int bucket) { return bucket < 10 ? String.valueOf(bucket) : bucket + "+"; }

    /**
     * This stub ignores clusterSize and returns one fixed colour; the library's version changes
     * the hue with the size.
     */
    protected int getColor(int clusterSize) { return 0xff0099cc; }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {}

    protected void onClusterItemRendered(T clusterItem, Marker marker) {}

    /**
     * The library draws the bucket text onto a coloured icon; this stub keeps the default pin icon
     * and puts the bucket text, such as "20+", in the marker title instead.
     */
    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        markerOptions.title(getClusterText(getBucket(cluster))).icon(BitmapDescriptorFactory.defaultMarker());
    }

    protected void onClusterRendered(Cluster<T> cluster, Marker marker) {}

    /** The marker drawn for an item, or null when the item is inside a cluster marker. */
    public Marker getMarker(T clusterItem) { return itemMarkers.get(clusterItem); }

    public T getClusterItem(Marker marker) { return markerItems.get(marker); }

    public Cluster<T> getCluster(Marker marker) { return markerClusters.get(marker); }
}
