/*
 * Sorts CountryRegions ascending by countryCode, except that entries coded "PT" always come before
 * every other entry.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import com.talronor.clm.mobileapp.member.data.model.CountryRegions

private object CountryRegionsComparator : Comparator<CountryRegions> {
    override fun compare(countryRegion1: CountryRegions, countryRegion2: CountryRegions): Int {
        return when {
            // Two PT entries compare equal, so the order stays consistent; PT against ES gives -1,
            // while ES against FR falls through to plain string order.
            countryRegion1.countryCode == "PT" && countryRegion2.countryCode == "PT" -> 0
            countryRegion1.countryCode == "PT" -> -1
            countryRegion2.countryCode == "PT" -> 1
            else -> countryRegion1.countryCode.compareTo(countryRegion2.countryCode)
        }
    }
}
