/*
 * Checks, under Robolectric, the distance rules the station list rests on.
 * LocationDistanceComparator orders stations by distance and puts stations without coordinates
 * last. Distance formatting switches from metres to kilometres, and a null coordinate yields zero.
 */
package com.talronor.clm.mobile.bp.location

import com.talronor.clm.mobile.bp.location.presentation.search.LocationDistanceComparator
import com.talronor.clm.mobile.bp.location.util.LocationUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 9 (stations): the distance rules the station list rests on. */
@RunWith(RobolectricTestRunner::class)
class BpLocationTest {

    private fun searchLocation(id: Long, lat: Double, lng: Double, distance: Double) =
        BpLocationContract.BpSearchLocation(id, "s$id", null, null, null, null, null, null, lat, lng,
            "s$id", distance, false, "BP", null, null, null)

    @Test
    fun stationsWithoutCoordinatesSortLast() {
        // Station 1 has 0.0,0.0 coordinates and a distance of 0.0, yet it must sort after the
        // 100.0 and 900.0 stations. Zero coordinates are therefore treated as missing, not as
        // nearest.
        val sorted = listOf(searchLocation(1, 0.0, 0.0, 0.0), searchLocation(2, 40.0, -3.0, 900.0),
            searchLocation(3, 41.0, -3.0, 100.0)).sortedWith(LocationDistanceComparator)
        // The expected order is station 3 (100.0), then station 2 (900.0), then station 1 (no
        // coordinates).
        assertEquals(listOf(3L, 2L, 1L), sorted.map { it.id })
    }

    @Test
    fun distancesOverAKilometreAreShownInKilometres() {
        // Gran Vía to Puerta del Sol (Madrid), about 0.6 km, and Madrid to Barcelona, about 500 km.
        assertTrue(LocationUtils.formattedSimpleDistanceBetweenLocations(40.42036, -3.70754, 40.41690, -3.70350).endsWith("m"))
        assertTrue(LocationUtils.formattedSimpleDistanceBetweenLocations(40.4168, -3.7038, 41.3874, 2.1686).contains("km"))
        // A null first coordinate gives a distance of 0.0 instead of an error.
        assertEquals(0.0, LocationUtils.simpleDistanceBetweenLocations(null, 1.0, 2.0, 3.0), 0.0)
    }
}
