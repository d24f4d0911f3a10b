/*
 * Stand-in for Google Play services Maps' MarkerOptions (see LatLng.java for why maps is a
 * stand-in).
 */
package com.google.android.gms.maps.model;

/**
 * Stores marker settings and returns itself from each setter for chaining; the defaults (alpha 1,
 * visible, z-index 0) match the Maps SDK, but it has no anchor, rotation, draggable or flat
 * options.
 */
public final class MarkerOptions {
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float zIndex;
    private float alpha = 1f;
    private boolean visible = true;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions title(String title) { this.title = title; return this; }
    public MarkerOptions snippet(String snippet) { this.snippet = snippet; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MarkerOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public MarkerOptions alpha(float alpha) { this.alpha = alpha; return this; }
    public MarkerOptions visible(boolean visible) { this.visible = visible; return this; }

    public LatLng getPosition() { return position; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public BitmapDescriptor getIcon() { return icon; }
    public float getZIndex() { return zIndex; }
    public float getAlpha() { return alpha; }
    public boolean isVisible() { return visible; }
}
