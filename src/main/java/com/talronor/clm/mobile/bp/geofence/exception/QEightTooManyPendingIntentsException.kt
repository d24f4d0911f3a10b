/*
 * The error that getError returns for the GEOFENCE_TOO_MANY_PENDING_INTENTS status code.
 */
package com.talronor.clm.mobile.bp.geofence.exception

class QEightTooManyPendingIntentsException : QEightGeofenceException()
