/*
 * RxJava filter that passes only loaded Realm results, dropping the empty first emission of an
 * async query.
 */
package com.talronor.clm.mobileapp.core.data.repository.local

import io.reactivex.functions.Predicate
import io.realm.RealmModel
import io.realm.RealmResults

internal object RealmRepositoryLoadedPredicate : Predicate<RealmResults<RealmModel>> {

    override fun test(it: RealmResults<RealmModel>) = it.isLoaded

}
