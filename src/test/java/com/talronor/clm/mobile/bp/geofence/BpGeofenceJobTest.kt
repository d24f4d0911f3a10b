package com.talronor.clm.mobile.bp.geofence

import android.content.Context
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.geofence.exception.QEightGeofenceException
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.BpStationsJobTest.Companion.standAt
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 9 (geofence notifications): the manager fences the stations nearest the user with the
 * server's radius, and entering one reaches the geofence receiver.
 */
@RunWith(RobolectricTestRunner::class)
class BpGeofenceJobTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    @Test
    fun stationsNearestTheUserAreFencedAndEnteringOneIsReported() {
        GeofencingClient.reset()
        standAt(40.4500, -3.6896) // 1.4 km south of BP Castellana
        BpHost.launchPastSplash()
        val app = BpHost.app
        var loaded = false
        app.kodein.instance<BpLocationContract.BpLocationUseCase>().updateLocations().subscribe({ loaded = true }, {}, { loaded = true })
        BpHost.awaitMain { loaded }

        var started = false
        app.kodein.with(app as Context).instance<QEightGeofenceManager>().start(app, object : QEightGeofenceManager.Q8GeofenceListener {
            override fun onSuccess() { started = true }
            override fun onFailure(exception: QEightGeofenceException) { throw AssertionError(exception) }
        })
        BpHost.awaitMain { started }

        val fences = GeofencingClient.getRegisteredGeofences().map { it as Geofence.Circle }
        assertEquals(listOf("102", "101", "104", "103", QEightGeofenceManager.GEOFENCE_FAKE_CODE), fences.map { it.requestId })
        assertEquals(200f, fences.first().radius) // LOCATION_GEOFENCE_RADIUS
        assertTrue(app.getSharedPreferences(QEightGeofenceManager.SHARED_PREFERENCES_NAME, 0)
            .getBoolean(QEightGeofenceManager.SHARED_PREFERENCES_GEOFENCE_RUNNING_KEY, false))

        GeofencingClient.onLocation(android.location.Location("gps").apply { latitude = 40.4629; longitude = -3.6895 })
        assertTrue(shadowOf(app).broadcastIntents.any {
            it.component?.className == QEightGeofenceBroadcastReceiver::class.java.name
        })
    }
}
