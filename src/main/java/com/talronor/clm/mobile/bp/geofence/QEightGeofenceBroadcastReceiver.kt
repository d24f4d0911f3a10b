/*
 * Receives a broadcast and passes its intent on to
 * Q8GeofenceTransitionsJobIntentService.enqueueWork without reading its contents. If the context
 * or the intent is null, the broadcast is dropped and only the first log line is written.
 */
package com.talronor.clm.mobile.bp.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talronor.clm.mobile.bp.util.LogUtils
import com.talronor.clm.mobileapp.core.util.ClmLogger

/**
 * Starts [Q8GeofenceTransitionsJobIntentService] to handle geofence transitions events
 */
class QEightGeofenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtils.log(QEightGeofenceBroadcastReceiver::class.java.simpleName, "Q8Geofence - onReceive()", "BEFORE")

        if (context != null) {
            LogUtils.log(QEightGeofenceBroadcastReceiver::class.java.simpleName, "Q8Geofence - onReceive()", "in context")
            intent?.let {
                LogUtils.log(QEightGeofenceBroadcastReceiver::class.java.simpleName, "Q8Geofence - onReceive()", "in intent")
                ClmLogger.log("QEightGeofenceBroadcastReceiver | onReceive()")
                // Enqueuing moves the handling out of onReceive, which has to return quickly.
                Q8GeofenceTransitionsJobIntentService.enqueueWork(context, intent)
                LogUtils.log(QEightGeofenceBroadcastReceiver::class.java.simpleName, "Q8Geofence - onReceive()", "AFTER")
            }
        }
    }
}
