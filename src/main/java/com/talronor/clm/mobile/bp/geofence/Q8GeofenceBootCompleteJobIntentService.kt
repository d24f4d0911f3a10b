/*
 * Handles work passed on by the boot receiver. The companion's enqueueWork schedules the job, and
 * onHandleWork resolves a geofence manager and a location provider from the Kodein injector. It
 * then either starts geofencing directly or hands off to Q8GeofenceJobServiceManager. Geofencing
 * starts directly only when the shared preferences do not flag it as running and the provider
 * reports both an enabled provider and a granted permission. Every other case, including a missing
 * provider, goes to the job service manager.
 */
package com.talronor.clm.mobile.bp.geofence

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.app.JobIntentService
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.util.LogUtils
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import java.util.Date

class Q8GeofenceBootCompleteJobIntentService : JobIntentService() {

    private var geofenceManager: QEightGeofenceManager? = null
    private var locationProvider: BpLocationContract.BpSimpleLocationProvider? = null

    companion object {

        /**
         * JobIntentService expects every enqueue for this service class to use the same job id, so
         * this value stays fixed across calls.
         */
        private var JOB_ID: Int = 884

        fun enqueueWork(context: Context, intent: Intent) {
            LogUtils.log(
                Q8GeofenceBootCompleteJobIntentService::class.java.simpleName,
                "Q8Geofence - enqueueWork()",
                Date(System.currentTimeMillis()).toString()
            )
            JobIntentService.enqueueWork(
                context,
                Q8GeofenceBootCompleteJobIntentService::class.java,
                JOB_ID,
                intent
            )
        }
    }

    override fun onHandleWork(intent: Intent) {
        // Both dependencies must be resolved before checkAndStartGeofence, because the check reads
        // locationProvider and a null provider makes it fall through to startService.
        geofenceManager = (injector() as KodeinAwareBase).with(this).instance()
        locationProvider = (applicationContext.injector() as KodeinAwareBase).with(
            applicationContext
        ).instance()
        checkAndStartGeofence()

        LogUtils.log(
            Q8GeofenceBootCompleteJobIntentService::class.java.simpleName,
            "Q8Geofence - onHandleWork()",
            Date(System.currentTimeMillis()).toString()
        )
    }

    private fun checkAndStartGeofence() {
        val prefs = getSharedPreferences(
            "kwiatek",
            Context.MODE_PRIVATE
        )
        if (isPermissionGrantedAndGpsEnabledAndNotRunningGeofencing(prefs)) {
            startGeofence()
        } else {
            startService()
        }
    }

    /**
     * The == true comparisons turn a null provider into false rather than a null Boolean; with no
     * stored flag, geofence_running defaults to false.
     */
    private fun isPermissionGrantedAndGpsEnabledAndNotRunningGeofencing(prefs: SharedPreferences): Boolean =
        !prefs.getBoolean(
            "geofence_running",
            false
        ) && locationProvider?.isProviderEnabled() == true && locationProvider?.isLocationPermissionGranted() == true


    private fun startGeofence() {
        // With a null manager the start call is skipped, but the log line below is still written.
        geofenceManager?.start(applicationContext)
        LogUtils.log(
            Q8GeofenceBootCompleteJobIntentService::class.java.simpleName,
            "Q8Geofence - checkAndStartGeofence()",
            "start geofence ${Date(System.currentTimeMillis())}"
        )
    }

    private fun startService() {
        Q8GeofenceJobServiceManager.startService(this)
        LogUtils.log(
            Q8GeofenceBootCompleteJobIntentService::class.java.simpleName,
            "Q8Geofence - checkAndStartGeofence()",
            "start service ${Date(System.currentTimeMillis())}"
        )
    }
}
