/*
 * Converts a Play Services geofence status code into one of this package's exception subclasses.
 * Callers get a typed error they can throw or report instead of a raw integer.
 */
package com.talronor.clm.mobile.bp.geofence

import com.talronor.clm.mobile.bp.geofence.exception.QEightGeofenceException
import com.talronor.clm.mobile.bp.geofence.exception.QEightNoLocationEnabledException
import com.talronor.clm.mobile.bp.geofence.exception.QEightTooManyGeofencesException
import com.talronor.clm.mobile.bp.geofence.exception.QEightTooManyPendingIntentsException
import com.talronor.clm.mobile.bp.geofence.exception.QEightUnknownException
import com.google.android.gms.location.GeofenceStatusCodes

object QEightGeofenceUtils {

    /**
     * The exception is returned, not thrown. Any code not listed below falls through to
     * QEightUnknownException.
     */
    fun getError(errorCode: Int): QEightGeofenceException {
        return when (errorCode) {
            GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE -> QEightNoLocationEnabledException()
            GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES -> QEightTooManyGeofencesException()
            GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS -> QEightTooManyPendingIntentsException()
            else -> QEightUnknownException()
        }
    }
}
