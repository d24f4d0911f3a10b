/*
 * A geofence error subtype with no fields, message or cause.
 */
package com.talronor.clm.mobile.bp.geofence.exception

class QEightPermissionNotGranted : QEightGeofenceException()
