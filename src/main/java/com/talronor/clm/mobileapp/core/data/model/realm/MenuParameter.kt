/*
 * Realm-stored Long amount keyed by a unique code, defaulting to zero when unset.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Each code maps to exactly one row.
 */
open class MenuParameter(
    @PrimaryKey
    override var code: String = "",
    override var amount: Long = 0
): RealmObject(), com.talronor.clm.mobileapp.core.data.model.MenuParameter
