/*
 * Orders items by country code, ascending, treating every item as CountryRegions.
 */
package com.talronor.clm.mobile.bp.enroll

import com.talronor.clm.mobileapp.member.data.model.CountryRegions

class InitStep2CountryCodeComparator<T> : Comparator<T> {
    /**
     * An item that is not CountryRegions makes the cast throw ClassCastException.
     */
    override fun compare(a: T, b: T): Int = compareValues((a as CountryRegions).countryCode, (b as CountryRegions).countryCode)
}
