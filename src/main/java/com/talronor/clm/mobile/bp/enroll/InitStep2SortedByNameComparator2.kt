/*
 * Orders Pair items by their second element, cast to a String, with nulls first.
 */
package com.talronor.clm.mobile.bp.enroll

class InitStep2SortedByNameComparator2<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Pair<*, *>).second as String?, (b as Pair<*, *>).second as String?)
}
