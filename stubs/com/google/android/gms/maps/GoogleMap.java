/*
 * Stand-in for Google Play services Maps' GoogleMap. The real map renders through the Google Play
 * services app, which does not exist under Robolectric; this one draws nothing and records the
 * markers, polylines and camera moves it is given. Camera moves end with the camera-idle callback
 * posted to the main looper, as on a device. Tests drive taps with clickMarker / clickMap.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
    public interface OnMapClickListener { void onMapClick(LatLng point); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface CancelableCallback { void onFinish(); void onCancel(); }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<CameraUpdate> cameraUpdates = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Handler main = new Handler(Looper.getMainLooper());
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraIdleListener cameraIdleListener;
    private boolean myLocationEnabled;
    private boolean idlePending;
    private int nextMarkerId;
    private final int[] padding = new int[4];

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "m" + (nextMarkerId++), options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker and polyline, like the real clear(). */
    public void clear() {
        for (Marker m : new ArrayList<>(markers)) m.remove();
        polylines.clear();
    }

    public void moveCamera(CameraUpdate update) { applyCamera(update, null); }

    public void animateCamera(CameraUpdate update) { applyCamera(update, null); }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) { applyCamera(update, callback); }

    /**
     * The duration is ignored and the move lands at once; only onFinish is posted, whereas a later
     * move cancels a real animation.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) { applyCamera(update, callback); }

    private void applyCamera(CameraUpdate update, final CancelableCallback callback) {
        cameraUpdates.add(update);
        cameraPosition = update.apply(cameraPosition);
        if (callback != null) main.post(callback::onFinish);
        if (!idlePending) {
            idlePending = true;
            main.post(() -> {
                idlePending = false;
                if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
            });
        }
    }

    public CameraPosition getCameraPosition() { return cameraPosition; }
    public UiSettings getUiSettings() { return uiSettings; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    /**
     * No permission check here; the real setter throws SecurityException without a location
     * permission.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    /**
     * Padding is only recorded here; on a real map it also shifts the camera centre.
     */
    public void setPadding(int left, int top, int right, int bottom) { padding[0] = left; padding[1] = top; padding[2] = right; padding[3] = bottom; }
    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }
    public void setOnCameraIdleListener(OnCameraIdleListener listener) { cameraIdleListener = listener; }

    // ---- what a test reads and does ----

    /** The markers on the map now, in the order they were added. */
    public List<Marker> getMarkers() { return Collections.unmodifiableList(markers); }
    public List<Polyline> getPolylines() { return Collections.unmodifiableList(polylines); }
    /** Every camera update asked for, in order. */
    public List<CameraUpdate> getCameraUpdates() { return Collections.unmodifiableList(cameraUpdates); }
    public int[] getPadding() { return padding.clone(); }

    /** A tap on a marker: the click listener decides; returns what it returned (false without one). */
    public boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /** A tap on the map away from markers. */
    public void clickMap(LatLng point) {
        if (mapClickListener != null) mapClickListener.onMapClick(point);
    }

    // ---- called by the model objects ----
    public void onMarkerRemoved(Marker marker) { markers.remove(marker); }
    public void onPolylineRemoved(Polyline polyline) { polylines.remove(polyline); }
}
