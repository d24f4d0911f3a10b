/*
 * RxJava mapper that turns Realm results into a ClmOptional of the first row, or an empty optional
 * when there are no rows.
 */
package com.talronor.clm.mobileapp.core.data.repository.local

import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.functions.Function
import io.realm.RealmModel
import io.realm.RealmResults

internal object RealmRepositoryOptionalFirst : Function<RealmResults<RealmModel>, ClmOptional<RealmModel>> {

    override fun apply(it: RealmResults<RealmModel>) = ClmOptional.of<RealmModel>(if (it.isNotEmpty()) it[0] else null)

}
