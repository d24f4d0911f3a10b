/*
 * Stores one code/value attribute of a location as its own Realm object, referenced from
 * BpLocation.attributes and identified by compoundKey.
 */
package com.talronor.clm.mobile.bp.location.data.model.realm

import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BpLocationAttribute(): RealmObject(), BpLocationDataContract.BpLocationAttribute {

    constructor(compoundKey: String = "",
                code: String = "",
                value: String = ""): this() {

        this.compoundKey = compoundKey
        this.code = code
        this.value = value
    }

    /**
     * Realm keeps one object per key, so attributes that are stored together need distinct
     * compoundKey values.
     */
    @PrimaryKey
    override var compoundKey: String = ""

    override var code: String = ""

    override var value: String = ""
}
