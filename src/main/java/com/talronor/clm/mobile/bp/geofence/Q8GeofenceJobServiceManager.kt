/*
 * Schedules and cancels the periodic job that runs Q8GeofenceJobService, both under one fixed job
 * id. startService builds a job that repeats every 15 minutes, needs any network and survives
 * reboots. stopService cancels by the same id, so the two only pair up while they share
 * JOB_GEOFENCE_GPS_ID.
 */
package com.talronor.clm.mobile.bp.geofence

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.talronor.clm.mobile.bp.util.LogUtils
import java.util.Date

object Q8GeofenceJobServiceManager {

    /**
     * Scheduling again with this id replaces the existing job instead of adding a second one.
     */
    private const val JOB_GEOFENCE_GPS_ID = 326
    /**
     * 15 * 60 * 1000 = 900000 ms, which is 15 minutes and the shortest period Android allows for
     * periodic jobs.
     */
    private const val INTERVAL_MILLIS: Long = 15 * 60 * 1000

    fun startService(context: Context) {
        LogUtils.log(
            Q8GeofenceJobServiceManager::class.java.simpleName,
            "Q8Geofence - startService()",
            Date(System.currentTimeMillis()).toString()
        )
        val jobScheduler =
            context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

        val componentName = ComponentName(context, Q8GeofenceJobService::class.java)
        val builder = JobInfo.Builder(JOB_GEOFENCE_GPS_ID, componentName).apply {
            setPeriodic(INTERVAL_MILLIS)
            setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            // Keeps the job scheduled across reboots, which needs the boot-completed permission.
            setPersisted(true)
        }
        jobScheduler.schedule(builder.build())
    }

    fun stopService(context: Context) {
        LogUtils.log(
            Q8GeofenceJobServiceManager::class.java.simpleName,
            "Q8Geofence - stopService()",
            Date(System.currentTimeMillis()).toString()
        )
        val jobScheduler =
            context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        jobScheduler.cancel(JOB_GEOFENCE_GPS_ID)
    }
}
