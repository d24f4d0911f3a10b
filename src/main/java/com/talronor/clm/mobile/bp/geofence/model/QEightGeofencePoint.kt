/*
 * An immutable geofence location: a code, a name, and latitude and longitude coordinates.
 */
package com.talronor.clm.mobile.bp.geofence.model

data class QEightGeofencePoint(
    val code: String,
    val name: String,
    val latitude: Double,
    val longitude: Double
)
