/*
 * Keeps at most the first clmCount.count Realm rows, or all of them when clmCount is null, then
 * casts them unchecked to List<T1>. For example, count 3 on 8 rows gives 3.
 */
package com.talronor.clm.mobileapp.core.data.repository.local

import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import io.reactivex.functions.Function
import io.realm.RealmModel
import io.realm.RealmResults

class RealmRepositoryLimitedListSecond<T1>(
    private val clmCount: CLMCountPredicate?
) : Function<RealmResults<RealmModel>, List<T1>> {

    override fun apply(it: RealmResults<RealmModel>) = clmCount?.let { clmCount ->
        return@let if (it.size >= clmCount.count) return@let it.subList(0, clmCount.count) as List<T1> else it as List<T1>
    } ?: it as List<T1>

}
