/*
 * The error that getError returns for the GEOFENCE_TOO_MANY_GEOFENCES status code.
 */
package com.talronor.clm.mobile.bp.geofence.exception

class QEightTooManyGeofencesException : QEightGeofenceException()
