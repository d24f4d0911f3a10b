/*
 * Decorates another comparator: its result is kept, and only a tie falls back to comparing the
 * CountryRegions names after removeAccents.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import com.talronor.clm.mobile.bp.util.extension.removeAccents
import com.talronor.clm.mobileapp.member.data.model.CountryRegions

class NameTieBreakComparator1<T>(private val previous: Comparator<T>) : Comparator<T> {

    override fun compare(c1: T, c2: T): Int {
        val previousCompare = previous.compare(c1, c2)
        // For example, two entries that previous rates 0 are ordered by name, while a nonzero
        // previous result is returned as is, so names never override it.
        return if (previousCompare == 0) {
            compareValues(
                    (c1 as CountryRegions).name.removeAccents(),
                    (c2 as CountryRegions).name.removeAccents()
            )
        } else {
            previousCompare
        }
    }

}
