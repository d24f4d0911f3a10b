/*
 * Filters a Realm query to records whose string field contains the given text, ignoring case
 * unless caseSensitive is true.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateConstains

import io.realm.Case
import io.realm.RealmQuery

class RealmPredicateConstains(
    override val fieldName: String,
    override val fieldValue: String,
    override val caseSensitive: Boolean = false
) : PredicateConstains, RealmPredicate {
    /**
     * The Boolean flag maps straight onto Realm's Case.SENSITIVE or Case.INSENSITIVE argument.
     */
    override fun apply(query: RealmQuery<*>): RealmQuery<*> =
        when (caseSensitive) {
            true -> query.contains(fieldName, fieldValue, Case.SENSITIVE)
            false -> query.contains(fieldName, fieldValue, Case.INSENSITIVE)
        }
}
