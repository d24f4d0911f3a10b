/*
 * The error that getError returns for the GEOFENCE_NOT_AVAILABLE status code.
 */
package com.talronor.clm.mobile.bp.geofence.exception

class QEightNoLocationEnabledException : QEightGeofenceException()
