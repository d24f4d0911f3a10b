package com.talronor.clm.mobileapp.core.util

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener

/**
 * Once enabled, the first device rotation hands the screen orientation back to the sensor
 * (undoing a fixed orientation the activity was given) and the listener disables itself.
 */
class ScreenRotationListener(private val activity: Activity) : OrientationEventListener(activity) {

    override fun onOrientationChanged(orientation: Int) {
        // An unknown orientation, as when the device lies flat, does not count as a rotation.
        if (orientation == ORIENTATION_UNKNOWN) return
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // Disabling stops further callbacks, so the orientation is handed back only once.
        disable()
    }
}
