/*
 * Identity mapper that passes Realm results on as a plain List, since RealmResults already is one.
 */
package com.talronor.clm.mobileapp.core.data.repository.local

import io.reactivex.functions.Function
import io.realm.RealmModel
import io.realm.RealmResults

internal object RealmRepositoryResultsAsList : Function<RealmResults<RealmModel>, List<RealmModel>> {

    override fun apply(it: RealmResults<RealmModel>) = it

}
