/*
 * Wraps the Play Services Geofence transition constants, exposing each raw integer constant
 * through value.
 */
package com.talronor.clm.mobile.bp.geofence.model

import com.google.android.gms.location.Geofence

enum class QEightState(val value: Int) {
    ENTERED(Geofence.GEOFENCE_TRANSITION_ENTER),
    EXITED(Geofence.GEOFENCE_TRANSITION_EXIT),
    DWELL(Geofence.GEOFENCE_TRANSITION_DWELL)
}
