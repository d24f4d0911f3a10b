/*
 * RxJava mapper that keeps at most the first clmCount.count Realm rows. For example, count 10
 * gives 10 of 25 rows and all 4 of 4 rows. A null clmCount keeps every row.
 */
package com.talronor.clm.mobileapp.core.data.repository.local

import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import io.reactivex.functions.Function
import io.realm.RealmModel
import io.realm.RealmResults

internal class RealmRepositoryLimitedList(
    private val clmCount: CLMCountPredicate?
) : Function<RealmResults<RealmModel>, List<RealmModel>> {

    override fun apply(it: RealmResults<RealmModel>) = clmCount?.let { clmCount ->
        return@let if (it.size >= clmCount.count) return@let it.subList(0, clmCount.count) else it
    } ?: it

}
