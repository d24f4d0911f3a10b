/*
 * Stand-in for android-maps-utils' ClusterManager (see com/google/maps/android/PolyUtil.java for
 * why maps-utils is a stand-in). It groups its items on a 100-pixel grid at the map's current
 * zoom (the real grid-based algorithm), hands the groups to its renderer on cluster() and on
 * every camera-idle, and routes marker taps to the cluster / item listeners.
 */
package com.google.maps.android.clustering;

import android.content.Context;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unlike the library's ClusterManager, which clusters off the main thread, cluster() here groups
 * the items and calls the renderer at once on the calling thread. Its groups are fixed 100-pixel
 * cells of the Mercator world at the camera zoom, not distances between items, so two items a few
 * pixels apart on either side of a cell border stay in separate groups.
 */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {
    public interface OnClusterClickListener<T extends ClusterItem> { boolean onClusterClick(Cluster<T> cluster); }
    public interface OnClusterItemClickListener<T extends ClusterItem> { boolean onClusterItemClick(T item); }

    private static final double GRID_SIZE = 100;

    private final GoogleMap map;
    private final MarkerManager.Collection markers = new MarkerManager.Collection();
    private final MarkerManager.Collection clusterMarkers = new MarkerManager.Collection();
    private final List<T> items = new ArrayList<>();
    private ClusterRenderer<T> renderer;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> itemClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public MarkerManager.Collection getMarkerCollection() { return markers; }
    public MarkerManager.Collection getClusterMarkerCollection() { return clusterMarkers; }
    public ClusterRenderer<T> getRenderer() { return renderer; }
    public void setRenderer(ClusterRenderer<T> renderer) { this.renderer = renderer; }
    public GoogleMap getMap() { return map; }

    public void addItem(T item) { items.add(item); }
    public void addItems(Collection<T> more) { items.addAll(more); }
    public void removeItem(T item) { items.remove(item); }
    public void clearItems() { items.clear(); }
    public Collection<T> getItems() { return new ArrayList<>(items); }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) { clusterClickListener = listener; }
    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) { itemClickListener = listener; }

    /** Regroups the items at the current zoom and renders the groups. */
    public void cluster() {
        double worldSize = 256 * Math.pow(2, map.getCameraPosition().zoom);
        Map<Long, List<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            LatLng p = item.getPosition();
            double x = (p.longitude / 360 + 0.5) * worldSize;
            double siny = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(p.latitude))));
            double y = (0.5 - Math.log((1 + siny) / (1 - siny)) / (4 * Math.PI)) * worldSize;
            long key = ((long) Math.floor(x / GRID_SIZE) << 32) ^ (long) Math.floor(y / GRID_SIZE);
            List<T> cell = cells.get(key);
            if (cell == null) cells.put(key, cell = new ArrayList<>());
            cell.add(item);
        }
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        for (List<T> cell : cells.values()) clusters.add(new StaticCluster<>(cell));
        renderer.onClustersChanged(clusters);
    }

    @Override public void onCameraIdle() { cluster(); }

    @Override public boolean onMarkerClick(Marker marker) {
        if (renderer instanceof DefaultClusterRenderer) {
            DefaultClusterRenderer<T> r = (DefaultClusterRenderer<T>) renderer;
            Cluster<T> cluster = r.getCluster(marker);
            if (cluster != null) return clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
            T item = r.getClusterItem(marker);
            if (item != null) return itemClickListener != null && itemClickListener.onClusterItemClick(item);
        }
        return false;
    }

    static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final List<T> items;
        private final LatLng position;

        StaticCluster(List<T> items) {
            this.items = items;
            double lat = 0, lng = 0;
            for (T i : items) { lat += i.getPosition().latitude; lng += i.getPosition().longitude; }
            this.position = new LatLng(lat / items.size(), lng / items.size());
        }

        @Override public LatLng getPosition() { return position; }
        @Override public Collection<T> getItems() { return items; }
        @Override public int getSize() { return items.size(); }
    }
}
