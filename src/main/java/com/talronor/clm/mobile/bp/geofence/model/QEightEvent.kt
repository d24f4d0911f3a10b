/*
 * Pairs a geofence point with a transition state and an eventDate Long.
 */
package com.talronor.clm.mobile.bp.geofence.model

data class QEightEvent(
    val qEightGeofencePoint: QEightGeofencePoint,
    val qEightState: QEightState,
    val eventDate: Long
)
