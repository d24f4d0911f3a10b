/*
 * Stand-in for Google Play services Location's Geofence (see LocationRequest.java for why
 * location is a stand-in): a circle with the transitions it reports.
 */
package com.google.android.gms.location;

public interface Geofence {
    int GEOFENCE_TRANSITION_ENTER = 1;
    int GEOFENCE_TRANSITION_EXIT = 2;
    int GEOFENCE_TRANSITION_DWELL = 4;
    long NEVER_EXPIRE = -1L;

    String getRequestId();

    final class Builder {
        private String requestId;
        private double latitude, longitude;
        private float radius;
        /**
         * Expiration defaults to NEVER_EXPIRE here, so build() never requires it; Google Play
         * services' builder throws "Expiration not set." when setExpirationDuration was not
         * called.
         */
        private long expiration = NEVER_EXPIRE;
        private int transitions;

        public Builder setRequestId(String requestId) { this.requestId = requestId; return this; }
        public Builder setCircularRegion(double latitude, double longitude, float radiusMeters) {
            this.latitude = latitude; this.longitude = longitude; this.radius = radiusMeters; return this;
        }
        public Builder setExpirationDuration(long durationMillis) { this.expiration = durationMillis; return this; }
        public Builder setTransitionTypes(int transitionTypes) { this.transitions = transitionTypes; return this; }

        /**
         * Unlike Google Play services, this build() has no loitering-delay check for DWELL
         * transitions.
         */
        public Geofence build() {
            if (requestId == null) throw new IllegalArgumentException("Request ID not set.");
            if (transitions == 0) throw new IllegalArgumentException("Transitions types not set.");
            if (radius <= 0) throw new IllegalArgumentException("Geofence region not set.");
            return new Circle(requestId, latitude, longitude, radius, expiration, transitions);
        }
    }

    /** The built geofence; its fields are what the stand-in GeofencingClient checks fixes against. */
    final class Circle implements Geofence {
        public final String requestId;
        public final double latitude, longitude;
        public final float radius;
        public final long expiration;
        public final int transitions;

        Circle(String requestId, double latitude, double longitude, float radius, long expiration, int transitions) {
            this.requestId = requestId; this.latitude = latitude; this.longitude = longitude;
            this.radius = radius; this.expiration = expiration; this.transitions = transitions;
        }

        @Override public String getRequestId() { return requestId; }

        public boolean contains(double lat, double lng) {
            float[] d = new float[1];
            android.location.Location.distanceBetween(latitude, longitude, lat, lng, d);
            return d[0] <= radius;
        }

        @Override public String toString() { return "Geofence[" + requestId + " " + latitude + "," + longitude + " r=" + radius + " t=" + transitions + "]"; }
    }
}
