/*
 * Orders items by country code, descending, by swapping the arguments to compareValues.
 */
package com.talronor.clm.mobile.bp.enroll

import com.talronor.clm.mobileapp.member.data.model.CountryRegions

class InitStep2CountryCodeDescendingComparator<T> : Comparator<T> {
    /**
     * An item that is not CountryRegions makes the cast throw ClassCastException.
     */
    override fun compare(a: T, b: T): Int = compareValues((b as CountryRegions).countryCode, (a as CountryRegions).countryCode)
}
