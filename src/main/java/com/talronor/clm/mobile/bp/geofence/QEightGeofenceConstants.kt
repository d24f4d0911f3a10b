/*
 * Holds shared constants for geofencing: job ids, transition and initial-trigger flags,
 * expiration, radius, error codes, notification keys and the job interval.
 */
package com.talronor.clm.mobile.bp.geofence

object QEightGeofenceConstants {

    /**
     * Scheduler job ids must be unique within the app; these differ from the 326 that
     * Q8GeofenceJobServiceManager uses.
     */
    const val JOB_GEOFENCE_ID = 735

    const val JOB_ID = 537

    /*
     * Transition types for geofence
     */
    const val GEOFENCE_TRANSITION_ENTER = 1

    const val GEOFENCE_TRANSITION_EXIT = 2

    /**
     * Transition values are bit flags, so 3 is ENTER (1) combined with EXIT (2), and DWELL takes
     * the next bit, 4.
     */
    const val GEOFENCE_TRANSITION_ENTER_AND_EXIT = 3

    const val GEOFENCE_TRANSITION_DWELL = 4

    /*
     * Initial triggers for registering geofence
     */
    const val INITIAL_TRIGGER_ENTER = 1

    const val INITIAL_TRIGGER_EXIT = 2

    const val INITIAL_TRIGGER_DWELL = 4

    /*
     * Geofence expiration duration
     */
    const val GEOFENCE_EXPIRATION_DURATION: Long = -1

    /*
     * Radius of geofence in meters
     */
    const val GEOFENCE_RADIUS_IN_METERS = 500.0f

    /*
     * Geofence errors
     */
    const val GEOFENCE_NOT_AVAILABLE = 1000

    /**
     * The codes 1000 to 1002 match the Play services geofence status codes for unavailable, too
     * many geofences and too many pending intents.
     */
    const val GEOFENCE_TOO_MANY_GEOFENCES = 1001

    const val GEOFENCE_TOO_MANY_PENDING_INTENTS = 1002

    /**
     * The following strings are lookup keys, not settings, so changing any of them changes which
     * stored data is found.
     */
    const val NOTIFICATION_LAST_LOCATION_ID = "NOTIFICATION_LOCATION_ID"

    const val NOTIFICATION_COUNTER = "NOTIFICATION_COUNTER"

    const val NOTIFICATION_LAST_NOTIFICATION_DATE = "NOTIFICATION_LAST_NOTIFICATION_DATE"

    const val NOTIFICATION_OFFER_LIMIT = "OFFER_MAX_IN_NOTIFICATION"

    const val NOTIFICATIONS_LIMIT = "MOBILE_LOCAL_NOTIFICATIONS_LIMIT"

    /*
     * Job geofence interval
     */
    const val GEOFENCE_JOB_INTERVAL_MILLIS = (15 * 60 * 1000).toLong()
}
