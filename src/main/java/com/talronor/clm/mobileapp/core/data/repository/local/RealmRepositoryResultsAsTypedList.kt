/*
 * Passes typed Realm results on unchanged as a List of the same element type.
 */
package com.talronor.clm.mobileapp.core.data.repository.local

import io.reactivex.functions.Function
import io.realm.RealmModel
import io.realm.RealmResults

class RealmRepositoryResultsAsTypedList<T1 : RealmModel> : Function<RealmResults<T1>, List<T1>> {

    override fun apply(it: RealmResults<T1>) = it as List<T1>

}
