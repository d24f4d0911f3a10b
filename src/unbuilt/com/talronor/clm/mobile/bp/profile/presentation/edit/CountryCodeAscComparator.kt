/*
 * Orders elements ascending by countryCode; each element is cast to CountryRegions, so any other
 * type throws ClassCastException.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import com.talronor.clm.mobileapp.member.data.model.CountryRegions

class CountryCodeAscComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as CountryRegions).countryCode, (b as CountryRegions).countryCode)
}
