/*
 * Realm-stored record keyed by a unique code with a Long date defaulting to zero.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Defaults give Realm the no-argument constructor it requires.
 */
open class LastUpdate(
    @PrimaryKey
    override var code: String = "",
    override var date: Long = 0L
) : RealmObject(), com.talronor.clm.mobileapp.core.data.model.LastUpdate
