/*
 * A fixed set of geofence radii, each holding its size in meters as a Float.
 */
package com.talronor.clm.mobile.bp.geofence.config

enum class QEightGeofenceRadiusInMeters(val meters: Float) {
    METERS_100(100f), METERS_150(150f)
}
