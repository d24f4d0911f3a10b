/*
 * Runs the location use cases against LocCommTestApp, whose REST calls go to StubServer. Each test
 * calls start (trampoline main scheduler, an activity, the local store opened), and stop resets
 * the Rx hooks afterwards. Stations are written to the local store inside offMain, because the
 * store refuses writes on the main thread. They are then read back through LocationUseCase, which
 * lists them, filters and sorts them, and looks them up by code. The directions test points a
 * system property at the same server only while the use case is resolved.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.location.data.model.realm.AddressDb
import com.talronor.clm.mobileapp.location.data.model.realm.Location
import com.talronor.clm.mobileapp.location.data.repository.RestLocationRepository
import com.github.salomonbrys.kodein.instance
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** Stations: fetched from the server into the local store, then listed filtered and sorted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocCommTestApp::class)
class LocationTest {
    private lateinit var app: LocCommTestApp
    /**
     * A getter resolves the use case on each access, so it reads the app assigned in setUp; an
     * initializer would touch the lateinit field before it is set.
     */
    private val useCase get() = app.kodein.instance<LocationContract.LocationUseCase>()

    @Before
    fun setUp() {
        app = LocCommTestApp.start()
    }

    @After
    fun tearDown() = LocCommTestApp.stop()

    @Test
    fun serverStationsAreStoredAndListed() {
        // The timeout bounds the blocking wait on the server at 10 seconds.
        val fromServer = app.kodein.instance<RestLocationRepository>().getLocations().timeout(10, TimeUnit.SECONDS).blockingGet()
        // offMain runs the saves on a thread named test-writer and rethrows any failure here.
        LocCommTestApp.offMain { fromServer.forEach { app.kodein.instance<Architecture.LocalRepository>().save(it) } }

        val stations = useCase.observeLocationList().blockingGet()
        // Both code lists are sorted before comparing, so the store's order does not matter, only
        // the same codes and count.
        assertEquals(fromServer.map { it.code }.sorted(), stations.map { it.code }.sorted())
        assertTrue(stations.map { it.code }.containsAll(listOf("ES0101", "ES0102", "ES0201")))
        val granVia = stations.first { it.code == "ES0101" }
        assertEquals("Madrid", granVia.address?.city)
        assertEquals(40.42036, granVia.address!!.latitude.toDouble(), 1e-6)
    }

    @Test
    fun listIsFilteredByPartnerAndSortedByName() {
        LocCommTestApp.offMain {
            val local = app.kodein.instance<Architecture.LocalRepository>()
            // Only station A gets an address.
            local.save(Location(code = "A", name = "Zeta", partnerCode = "BP", address = AddressDb(city = "Madrid")))
            local.save(Location(code = "B", name = "Alpha", partnerCode = "BP"))
            local.save(Location(code = "C", name = "Beta", partnerCode = "OTHER"))
        }
        // An EQUAL condition on partnerCode with BP keeps A and B and drops C.
        val filter = CLMFilterPredicate().addCondition("partnerCode", CLMFilterPredicate.TypeFilter.EQUAL, listOf("BP"))
        val byName = CLMSortPredicate().apply { sortFieldName = "name"; order = CLMSortPredicate.Order.ASCENDING }

        // Ascending by name puts Alpha before Zeta.
        assertEquals(listOf("Alpha", "Zeta"), useCase.observeLocationList(filter, byName).blockingGet().map { it.name })

        // The same sort object is changed in place; with a null filter all three stations come
        // back, descending.
        byName.order = CLMSortPredicate.Order.DESCENDING
        assertEquals(listOf("Zeta", "Beta", "Alpha"), useCase.observeLocationList(null, byName).blockingGet().map { it.name })
    }

    @Test
    fun stationLooksUpByCode() {
        LocCommTestApp.offMain { app.kodein.instance<Architecture.LocalRepository>().save(Location(code = "A", name = "Zeta")) }

        // The lookup returns the single station saved with code A.
        assertEquals("Zeta", useCase.observeLocation("A").blockingGet().name)
    }

    @Test
    fun routeToAStationComesFromTheDirectionsEndpoint() {
        // setProperty returns the previous value, or null if there was none, so it can be put
        // back.
        val before = System.setProperty("clm.maps.url", LocCommTestApp.server.baseUrl())
        val directions = try {
            // The property is restored right after this resolve, so the test relies on the use
            // case taking the maps URL when it is built.
            app.kodein.instance<LocationContract.DirectionsUseCase>()
        } finally {
            // Restoring or clearing keeps the property as it was for later tests.
            if (before == null) System.clearProperty("clm.maps.url") else System.setProperty("clm.maps.url", before)
        }

        // The origin uses station ES0101's coordinates, and key is passed as the API key argument.
        val polyline = directions.getDirectionsPolyline(LatLng(40.42036, -3.70754), LatLng(40.46286, -3.68953), "key")
            .timeout(10, TimeUnit.SECONDS).blockingGet()

        // PolyUtil.decode turns the encoded polyline into a list of LatLng points.
        val points = PolyUtil.decode(polyline)
        // The first point must match the origin latitude and the last point the destination
        // longitude, within 1e-4.
        assertEquals(40.42036, points.first().latitude, 1e-4)
        assertEquals(-3.68953, points.last().longitude, 1e-4)
    }
}
