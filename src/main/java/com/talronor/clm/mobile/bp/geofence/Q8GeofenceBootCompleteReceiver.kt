/*
 * Logs each received broadcast and passes it on to Q8GeofenceBootCompleteJobIntentService for
 * background handling.
 */
package com.talronor.clm.mobile.bp.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talronor.clm.mobile.bp.util.LogUtils
import java.util.Date

class Q8GeofenceBootCompleteReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtils.log(
            Q8GeofenceBootCompleteReceiver::class.java.simpleName,
            "Q8Geofence - onReceive()",
            Date(System.currentTimeMillis()).toString())
        // A null context or intent leaves only the log entry; no work is enqueued.
        if (context != null && intent != null) {
            Q8GeofenceBootCompleteJobIntentService.enqueueWork(context, intent)
        }
    }
}
