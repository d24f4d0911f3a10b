/*
 * Contract for filters that narrow a Realm query and return the chained query.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate

import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate

import io.realm.RealmQuery

interface RealmPredicate : Predicate {
    fun apply(query: RealmQuery<*>): RealmQuery<*>
}
