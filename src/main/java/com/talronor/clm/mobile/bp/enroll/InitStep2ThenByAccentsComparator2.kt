/*
 * Wraps another comparator and breaks its ties by comparing region names passed through
 * removeAccents.
 */
package com.talronor.clm.mobile.bp.enroll

import com.talronor.clm.mobile.bp.util.extension.removeAccents
import com.talronor.clm.mobileapp.member.data.model.CountryRegions

class InitStep2ThenByAccentsComparator2<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val result = comparator.compare(a, b)
        // The names are compared only when the wrapped result is 0, so the wrapped order always
        // takes priority; items must be CountryRegions.
        return if (result == 0) compareValues((a as CountryRegions).name.removeAccents(), (b as CountryRegions).name.removeAccents()) else result
    }
}
