/*
 * Puts regions with country code PT first and orders the rest by ascending country code.
 */
package com.talronor.clm.mobile.bp.enroll

import com.talronor.clm.mobileapp.member.data.model.CountryRegions

internal object InitStep2CountryComparator : Comparator<CountryRegions> {
    override fun compare(region1: CountryRegions, region2: CountryRegions): Int {
        return when {
            // Two PT entries tie, so a stable sort keeps their input order; for example, [ES, PT,
            // AR] becomes [PT, AR, ES].
            region1.countryCode == "PT" && region2.countryCode == "PT" -> 0
            region1.countryCode == "PT" -> -1
            region2.countryCode == "PT" -> 1
            else -> region1.countryCode.compareTo(region2.countryCode)
        }
    }
}
