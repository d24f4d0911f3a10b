/*
 * Unchecked base type, so callers can catch all the geofence exceptions below together.
 */
package com.talronor.clm.mobile.bp.geofence.exception

abstract class QEightGeofenceException : RuntimeException()
