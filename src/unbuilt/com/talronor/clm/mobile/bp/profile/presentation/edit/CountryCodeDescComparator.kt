/*
 * Orders elements descending by countryCode by passing b before a to compareValues; each element
 * must be a CountryRegions.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import com.talronor.clm.mobileapp.member.data.model.CountryRegions

class CountryCodeDescComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as CountryRegions).countryCode, (a as CountryRegions).countryCode)
}
