/*
 * Stand-in for Google Play services Maps' Marker (see LatLng.java for why maps is a stand-in):
 * a marker on the recording GoogleMap. Setters work until remove(), after which they throw
 * IllegalArgumentException as the real one does.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private final String id;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float alpha;
    private float zIndex;
    private boolean visible;
    private Object tag;
    private boolean removed;

    public Marker(GoogleMap map, String id, MarkerOptions options) {
        this.map = map;
        this.id = id;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.alpha = options.getAlpha();
        this.zIndex = options.getZIndex();
        this.visible = options.isVisible();
    }

    private void check() { if (removed) throw new IllegalArgumentException("marker " + id + " was removed"); }

    public String getId() { return id; }
    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { check(); this.position = position; }
    public String getTitle() { return title; }
    public void setTitle(String title) { check(); this.title = title; }
    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { check(); this.snippet = snippet; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { check(); this.icon = icon; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { check(); this.alpha = alpha; }
    /**
     * There is no setZIndex here, unlike the real Marker, so the z-index stays what the options
     * gave.
     */
    public float getZIndex() { return zIndex; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { check(); this.visible = visible; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
    public boolean isRemoved() { return removed; }

    public void remove() {
        if (removed) return;
        removed = true;
        map.onMarkerRemoved(this);
    }

    @Override public String toString() { return "Marker{" + id + " at " + position + ", title=" + title + "}"; }
}
