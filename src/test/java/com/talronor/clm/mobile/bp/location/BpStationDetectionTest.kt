/*
 * Places the device at fixed coordinates with standAt from the stations job test, then checks
 * station detection in two ways. Through the station-detection screen, the found station's id must
 * be handed to the virtual pot screen. Through the location use case, getGoodLocations must return
 * only stations within the given radius. The second test runs updateLocations first, so the use
 * case holds the server's stations before detection is asked for.
 */
package com.talronor.clm.mobile.bp.location

import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.STATION_DETECTION_SCREEN
import com.talronor.clm.mobile.bp.VIRTUAL_POT_SCREEN
import com.talronor.clm.mobile.bp.location.BpStationsJobTest.Companion.standAt
import com.talronor.clm.mobile.bp.station_detection.BpStationDetectionContract.BpStationDetectionRoutes
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 9 (station detection near the user): the one station within the payment radius is picked. */
@RunWith(RobolectricTestRunner::class)
class BpStationDetectionTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BpHost.startServer() }
    }

    @Test
    fun theStationTheUserStandsAtIsDetectedAndPassedOn() {
        // The position is set before launch, so the screen's detection sees it from the start.
        standAt(40.4630, -3.6896) // at BP Castellana (102)
        val activity = BpHost.launchPastSplash().get()

        BpHost.navigator.navigate(STATION_DETECTION_SCREEN, BpStationDetectionRoutes(BpStationDetectionRoutes.RouteDirection.VIRTUAL_POT_DIRECTION))
        BpHost.awaitMain(20_000) { BpHost.navigator.currentScreen() is VIRTUAL_POT_SCREEN }

        // The newest fragment is the screen that was routed to, and its OBJECT_ID argument holds
        // the chosen station.
        val args = activity.supportFragmentManager.fragments.last().arguments!!
        assertEquals(102L, args.getSerializable(BaseFragment.OBJECT_ID))
    }

    @Test
    fun onlyStationsWithinTheRadiusAreDetected() {
        BpHost.launchPastSplash()
        val locations = BpHost.app.kodein.instance<BpLocationContract.BpLocationUseCase>()
        var done = false
        // done is set on success or on completion, so the wait ends whether the call emits a value
        // or only completes. An error leaves done false.
        locations.updateLocations().subscribe({ done = true }, {}, { done = true })
        BpHost.awaitMain { done }

        standAt(40.4630, -3.6896) // a few metres from BP Castellana, 5 km from BP Gran Vía
        assertEquals(listOf(102L), detect(locations, 300.0))
        // The result is sorted because the test does not rely on the order in which stations are
        // returned.
        assertEquals(listOf(101L, 102L), detect(locations, 6_000.0).sorted())

        standAt(40.4500, -3.6896) // about 1.4 km south of BP Castellana
        assertEquals(emptyList<Long>(), detect(locations, 300.0))
    }

    private fun detect(locations: BpLocationContract.BpLocationUseCase, radius: Double): List<Long> {
        var found: List<Long>? = null
        // Stations with a null location are dropped from the result. Only the first list delivered
        // is used, because the subscription is disposed once found is set.
        val d = locations.getGoodLocations(radius, 100f).subscribe { found = it.mapNotNull { r -> r.location?.id } }
        BpHost.awaitMain { found != null }
        d.dispose()
        return found!!
    }
}
