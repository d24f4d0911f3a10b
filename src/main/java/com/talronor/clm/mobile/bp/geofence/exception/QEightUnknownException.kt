/*
 * The fallback error that getError returns for any status code it doesn't map.
 */
package com.talronor.clm.mobile.bp.geofence.exception

class QEightUnknownException : QEightGeofenceException()
