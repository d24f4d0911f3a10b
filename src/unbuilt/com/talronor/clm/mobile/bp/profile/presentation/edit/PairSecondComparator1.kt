/*
 * Orders elements ascending by the second component of a Pair, cast to String; other element types
 * throw ClassCastException.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import kotlin.Pair

class PairSecondComparator1<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        return compareValues((a as Pair<*, *>).second as String, (b as Pair<*, *>).second as String)
    }

}
