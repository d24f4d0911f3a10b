/*
 * Realm-stored parameter keyed by name, not code, so two entries sharing a name occupy one row.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The code and value fields carry no uniqueness constraint.
 */
open class Parameter(
    @PrimaryKey
    override var name:String = "",
    override var code:String="",
    override var value:String=""
):  RealmObject(), com.talronor.clm.mobileapp.core.data.model.Parameter
