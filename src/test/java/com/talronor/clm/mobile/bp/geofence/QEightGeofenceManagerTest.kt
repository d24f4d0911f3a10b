/*
 * Calls prepareGeofencesList on a QEightGeofenceManager whose three collaborators are proxies that
 * throw on any call, so the test also shows that building the list touches none of them. A station
 * without an address is skipped, and a station with one becomes an enter geofence keyed by its id.
 * The list ends with an exit geofence under GEOFENCE_FAKE_CODE.
 */
package com.talronor.clm.mobile.bp.geofence

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.data.model.realm.BpAddress
import com.talronor.clm.mobile.bp.location.data.model.realm.BpLocation
import com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationContract
import com.talronor.clm.mobileapp.location.LocationContract
import com.google.android.gms.location.Geofence
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/** Job 9 (geofence notifications): one enter-geofence per station with an address, then the exit circle. */
class QEightGeofenceManagerTest {

    /**
     * Creates a dynamic proxy for T whose every method throws AssertionError. Proxy accepts only
     * interfaces, so T must be an interface.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> throw AssertionError() } as T

    private val manager = QEightGeofenceManager(unused<BpLocationContract.BpLocationUseCase>(),
        unused<BpLocalNotificationContract.BpLocalNotificationUseCase>(), unused<LocationContract.LocationProvider>())

    @Test
    fun stationsBecomeEnterGeofencesAndTheUserAreaAnExitCircle() {
        val withAddress = BpLocation().apply { id = 101; address = BpAddress().apply { latitude = 40.42; longitude = -3.70 } }
        val withoutAddress = BpLocation().apply { id = 102; address = null }

        // The radius, the user's position and the last value go straight to the manager. The test
        // checks only the ids and transitions that come back.
        val list = manager.prepareGeofencesList(listOf(withAddress, withoutAddress), 150f, LatLng(40.4, -3.7), 5000)

        assertEquals(listOf("101", QEightGeofenceManager.GEOFENCE_FAKE_CODE), list.map { it.requestId })
        // The geofences are cast to Geofence.Circle to read their transitions, so the test expects
        // the list to hold circular geofences.
        assertEquals(Geofence.GEOFENCE_TRANSITION_ENTER, (list[0] as Geofence.Circle).transitions)
        assertEquals(Geofence.GEOFENCE_TRANSITION_EXIT, (list[1] as Geofence.Circle).transitions)
    }
}
