/*
 * Orders search entries by distance when o1's latitude and o2's longitude are non-zero; otherwise
 * two zero entries tie, and a zero-latitude first entry sorts later.
 */
package com.talronor.clm.mobile.bp.location.presentation.search

import com.talronor.clm.mobile.bp.location.BpLocationContract

internal object LocationDistanceComparator : Comparator<BpLocationContract.BpSearchLocation> {
    override fun compare(o1: BpLocationContract.BpSearchLocation, o2: BpLocationContract.BpSearchLocation): Int {
        return when {
            o1.latitude != 0.0 && o2.longitude != 0.0 -> o1.distance.compareTo(o2.distance)
            o1.latitude == 0.0 && o2.longitude == 0.0 -> 0
            o1.latitude == 0.0 -> 1
            else -> -1
        }
    }
}
