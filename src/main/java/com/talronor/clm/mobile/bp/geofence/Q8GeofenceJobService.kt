/*
 * Runs as a scheduled job that, on each run, takes a geofence manager and a location provider from
 * the app's Kodein injector, opens a private preferences file, and starts geofencing only when
 * conditions allow it. Control passes from onStartJob to injectDependencies and then to
 * checkAndStartGeofencing, which asks isGpsEnabled and
 * isNotRunningGeofenceAndLocationPermissionGranted. Injection must come first, because all three
 * fields start as null and the checks return false on null. All the work is synchronous, so the
 * run is finished by the time onStartJob returns.
 */
package com.talronor.clm.mobile.bp.geofence

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.content.SharedPreferences
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.util.LogUtils
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * Job Service for starting location tracking.
 */

class Q8GeofenceJobService : JobService() {

    /**
     * Null until injectDependencies runs; every use goes through a safe call, so a null provider
     * makes the GPS and permission checks false.
     */
    private var locationProvider: BpLocationContract.BpSimpleLocationProvider? = null

    private var prefs: SharedPreferences? = null

    private var geofenceManager: QEightGeofenceManager? = null

    private val TAG = Q8GeofenceJobService::class.java.simpleName

    override fun onStartJob(params: JobParameters?): Boolean {
        LogUtils.log(TAG, "Q8Geofence - onStartJob()", "BEFORE")
        // Must run before checkAndStartGeofencing; without it the fields stay null and geofencing
        // is never started.
        injectDependencies()

        checkAndStartGeofencing()

        LogUtils.log(TAG, "Q8Geofence - onStartJob()", "AFTER")

        // Returning false tells the scheduler the work for this run is already done.
        return false
    }

    private fun injectDependencies() {
        LogUtils.log(TAG, "Q8Geofence - injectDependencies()", "BEFORE")
        geofenceManager = applicationContext.injector().with(
            applicationContext
        ).instance()
        locationProvider = applicationContext.injector().with(applicationContext).instance()
        prefs = getSharedPreferences("kwiatek", Context.MODE_PRIVATE)
        LogUtils.log(TAG, "Q8Geofence - onStartJob()", "AFTER")
    }

    private fun checkAndStartGeofencing() {
        LogUtils.log(TAG, "Q8Geofence - checkAndStartGeofencing()", "BEFORE")
        // Starting needs the GPS provider enabled, the "geofence_running" flag false or absent,
        // and fine location permission; any failing check leaves the job doing nothing.
        if (isGpsEnabled() && isNotRunningGeofenceAndLocationPermissionGranted()) {
            LogUtils.log(TAG, "Q8Geofence - checkAndStartGeofencing()", "IN")
            geofenceManager?.start(applicationContext)
        }
        LogUtils.log(TAG, "Q8Geofence - checkAndStartGeofencing()", "AFTER")
    }

    private fun isGpsEnabled(): Boolean {
        return locationProvider?.isProviderEnabled() == true
    }

    private fun isNotRunningGeofenceAndLocationPermissionGranted(): Boolean {
        // A missing key reads as false, so it counts as not running, while a null prefs gives
        // null, which is not false, so the whole check fails.
        return prefs?.getBoolean("geofence_running", false) == false &&
                locationProvider?.isProviderEnabled() == true && locationProvider?.isLocationPermissionGranted() == true
    }

    /**
     * Returning false asks the scheduler not to retry this interrupted run.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        LogUtils.log(TAG, "Q8Geofence - onStopJob()", "end")
        return false
    }
}
