/*
 * Sorts CountryRegions descending by countryCode, with entries coded "PT" placed after all others.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import com.talronor.clm.mobileapp.member.data.model.CountryRegions

private object CountryRegionsDescComparator : Comparator<CountryRegions> {
    override fun compare(countryRegion1: CountryRegions, countryRegion2: CountryRegions): Int {
        return when {
            countryRegion1.countryCode == "PT" && countryRegion2.countryCode == "PT" -> 0
            // PT loses to every other code, so compare(PT, ES) is 1 and compare(ES, PT) is -1,
            // which puts PT after ES.
            countryRegion1.countryCode == "PT" -> 1
            countryRegion2.countryCode == "PT" -> -1
            else -> countryRegion2.countryCode.compareTo(countryRegion1.countryCode)
        }
    }
}
