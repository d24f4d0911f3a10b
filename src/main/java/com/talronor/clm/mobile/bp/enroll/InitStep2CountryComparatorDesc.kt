/*
 * Reverses the ascending rule: codes other than PT descend, and PT entries sink to the end.
 */
package com.talronor.clm.mobile.bp.enroll

import com.talronor.clm.mobileapp.member.data.model.CountryRegions

internal object InitStep2CountryComparatorDesc : Comparator<CountryRegions> {
    override fun compare(region1: CountryRegions, region2: CountryRegions): Int {
        return when {
            // For example, [ES, PT, AR] becomes [ES, AR, PT]; two PT entries tie with 0.
            region1.countryCode == "PT" && region2.countryCode == "PT" -> 0
            region1.countryCode == "PT" -> 1
            region2.countryCode == "PT" -> -1
            else -> region2.countryCode.compareTo(region1.countryCode)
        }
    }
}
