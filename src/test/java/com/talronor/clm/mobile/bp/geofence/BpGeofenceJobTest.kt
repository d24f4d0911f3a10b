/*
 * Exercises geofence notifications end to end. A test stands the device at a spot, loads the
 * stations through the location use case, then starts QEightGeofenceManager and reads the fences
 * registered on GeofencingClient. Transitions are built as intents and handed to the service's
 * onHandleWork, which is called through reflection on a service set up by Robolectric; the outcome
 * is read from the notification manager's shadow or from the registered fences. The stations must
 * be loaded before the manager starts, and the preferences under SHARED_PREFERENCES_NAME carry the
 * running flag and the daily counter between these steps.
 */
package com.talronor.clm.mobile.bp.geofence

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.geofence.exception.QEightGeofenceException
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.BpStationsJobTest.Companion.standAt
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Job 9 (geofence notifications): the manager fences the stations nearest the user with the
 * server's radius, and entering one shows the server's geofence notification.
 */
@RunWith(RobolectricTestRunner::class)
class BpGeofenceJobTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    @Test
    fun stationsNearestTheUserAreFencedAndEnteringOneIsReported() {
        // The registered fences are later read as a whole, so any left by an earlier test are
        // cleared first.
        GeofencingClient.reset()
        standAt(40.4500, -3.6896) // 1.4 km south of BP Castellana
        BpHost.launchPastSplash()
        val app = BpHost.app
        var loaded = false
        // loaded is set whether the load emits or only completes; an error leaves it false, and
        // the wait below is then never met.
        app.kodein.instance<BpLocationContract.BpLocationUseCase>().updateLocations().subscribe({ loaded = true }, {}, { loaded = true })
        BpHost.awaitMain { loaded }

        var started = false
        // The manager is made by the container from the app context, and a failure reported to the
        // listener fails the test.
        app.kodein.with(app as Context).instance<QEightGeofenceManager>().start(app, object : QEightGeofenceManager.Q8GeofenceListener {
            override fun onSuccess() { started = true }
            override fun onFailure(exception: QEightGeofenceException) { throw AssertionError(exception) }
        })
        BpHost.awaitMain { started }

        val fences = GeofencingClient.getRegisteredGeofences().map { it as Geofence.Circle }
        // The four station ids must come in this order, with the GEOFENCE_FAKE_CODE fence after
        // them.
        assertEquals(listOf("102", "101", "104", "103", QEightGeofenceManager.GEOFENCE_FAKE_CODE), fences.map { it.requestId })
        assertEquals(200f, fences.first().radius) // LOCATION_GEOFENCE_RADIUS
        // A successful start also leaves the running flag set in the manager's preferences.
        assertTrue(app.getSharedPreferences(QEightGeofenceManager.SHARED_PREFERENCES_NAME, 0)
            .getBoolean(QEightGeofenceManager.SHARED_PREFERENCES_GEOFENCE_RUNNING_KEY, false))

        GeofencingClient.onLocation(android.location.Location("gps").apply { latitude = 40.4629; longitude = -3.6895 })
        // Moving into a fence must send exactly one broadcast to QEightGeofenceBroadcastReceiver;
        // single throws if there are none or more than one.
        val entered = shadowOf(app).broadcastIntents.single {
            it.component?.className == QEightGeofenceBroadcastReceiver::class.java.name
        }

        // the work the receiver enqueues fetches the message from the server and shows it
        val service = Robolectric.setupService(Q8GeofenceTransitionsJobIntentService::class.java)
        // onHandleWork is not public, so it is reached by reflection and runs on the test thread
        // with the broadcast intent.
        Q8GeofenceTransitionsJobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, entered)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        BpHost.awaitMain { notifications.allNotifications.isNotEmpty() }
        // Exactly one notification must be shown, titled with the server's geofence text.
        assertEquals("A BP station is near",
            notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun theDaysLimitReachedDaysAgoNoLongerHoldsBackTheNotification() {
        BpHost.launchPastSplash()
        val app = BpHost.app
        // the limit (3 a day) was reached three days ago
        app.getSharedPreferences(QEightGeofenceManager.SHARED_PREFERENCES_NAME, 0).edit().putInt("geofence_counter", 3)
            .putLong("geofence_timestamp", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3)).commit()
        // An enter transition on station 102 is built directly, with no fence registered and no
        // manager started.
        val entered = GeofencingEvent.toIntent(-1, Geofence.GEOFENCE_TRANSITION_ENTER, listOf("102"),
            android.location.Location("gps").apply { latitude = 40.4629; longitude = -3.6895 })

        val service = Robolectric.setupService(Q8GeofenceTransitionsJobIntentService::class.java)
        Q8GeofenceTransitionsJobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, entered)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The only check is that a notification appears, which the stored counter of 3 must not
        // hold back once its timestamp is three days old.
        BpHost.awaitMain { notifications.allNotifications.isNotEmpty() }
    }

    @Test
    fun leavingTheFencedAreaFencesTheStationsAroundTheNewSpot() {
        GeofencingClient.reset()
        standAt(40.4500, -3.6896)
        BpHost.launchPastSplash()
        val app = BpHost.app
        var loaded = false
        app.kodein.instance<BpLocationContract.BpLocationUseCase>().updateLocations().subscribe({ loaded = true }, {}, { loaded = true })
        BpHost.awaitMain { loaded }
        // geofencing runs: the fences were registered around the spot the device now leaves
        app.getSharedPreferences(QEightGeofenceManager.SHARED_PREFERENCES_NAME, 0).edit()
            .putBoolean(QEightGeofenceManager.SHARED_PREFERENCES_GEOFENCE_RUNNING_KEY, true).commit()
        // The exit is from the GEOFENCE_FAKE_CODE fence at the spot the device stands at, and
        // handling it must register fences again.
        val exited = GeofencingEvent.toIntent(-1, Geofence.GEOFENCE_TRANSITION_EXIT, listOf(QEightGeofenceManager.GEOFENCE_FAKE_CODE),
            android.location.Location("gps").apply { latitude = 40.4500; longitude = -3.6896 })

        val service = Robolectric.setupService(Q8GeofenceTransitionsJobIntentService::class.java)
        Q8GeofenceTransitionsJobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, exited)
        // The fences were cleared at the start and this test never starts the manager, so any
        // fence registered now comes from handling the exit.
        BpHost.awaitMain { GeofencingClient.getRegisteredGeofences().isNotEmpty() }
    }
}
