/*
 * Realm-stored string value kept under a unique code as primary key, one row per code.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The empty-string defaults let Realm build instances without arguments.
 */
open class LocalPreferences(
    @PrimaryKey
    override var code: String = "",
    override var value: String = ""
) : RealmObject(), com.talronor.clm.mobileapp.core.data.model.LocalPreferences
