/*
 * Stand-in for android-maps-utils' PolyUtil (com.google.maps.android:android-maps-utils). The
 * served library is built against the real Google Maps classes, which are a stand-in here (they
 * need the Google Play services app), so the members the app calls are re-done against them.
 * decode() is the encoded-polyline algorithm; isLocationOnPath() measures the distance in metres
 * from the point to each segment of the path.
 */
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public final class PolyUtil {
    private static final double EARTH_RADIUS = 6371009.0;

    private PolyUtil() {}

    /** Decodes an encoded path string (Google's polyline algorithm format) into points. */
    public static List<LatLng> decode(String encodedPath) {
        int len = encodedPath.length();
        List<LatLng> path = new ArrayList<>();
        int index = 0, lat = 0, lng = 0;
        while (index < len) {
            int result = 1, shift = 0, b;
            do {
                b = encodedPath.charAt(index++) - 63 - 1;
                result += b << shift;
                shift += 5;
            } while (b >= 0x1f);
            lat += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            result = 1;
            shift = 0;
            do {
                b = encodedPath.charAt(index++) - 63 - 1;
                result += b << shift;
                shift += 5;
            } while (b >= 0x1f);
            lng += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            path.add(new LatLng(lat * 1e-5, lng * 1e-5));
        }
        return path;
    }

    /**
     * Whether point lies within toleranceMeters of the path. Distances are measured on a local
     * flat projection around the point, which is exact enough at the tolerances of a route.
     */
    public static boolean isLocationOnPath(LatLng point, List<LatLng> polyline, boolean geodesic, double toleranceMeters) {
        if (polyline == null || polyline.isEmpty()) return false;
        // geodesic is ignored: every segment is measured on a flat projection, unlike the real
        // method.
        double cosLat = Math.cos(Math.toRadians(point.latitude));
        double[] prev = null;
        for (LatLng p : polyline) {
            double[] cur = {
                Math.toRadians(p.longitude - point.longitude) * cosLat * EARTH_RADIUS,
                Math.toRadians(p.latitude - point.latitude) * EARTH_RADIUS
            };
            double d = prev == null ? Math.hypot(cur[0], cur[1]) : distanceToSegment(prev, cur);
            if (d <= toleranceMeters) return true;
            prev = cur;
        }
        return false;
    }

    /** Distance from the origin to segment a-b in the plane. */
    private static double distanceToSegment(double[] a, double[] b) {
        double dx = b[0] - a[0], dy = b[1] - a[1];
        double len2 = dx * dx + dy * dy;
        double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, -(a[0] * dx + a[1] * dy) / len2));
        return Math.hypot(a[0] + t * dx, a[1] + t * dy);
    }
}
