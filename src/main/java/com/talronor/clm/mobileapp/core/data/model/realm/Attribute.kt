/*
 * Realm-persisted form of the domain Attribute interface, keyed by code, that holds an attribute's
 * value, its constraints, its allowed values and its display flags.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every parameter has a default, so Kotlin generates the no-argument constructor Realm needs, and
 * the class is open so Realm can subclass it.
 */
open class Attribute(
        @PrimaryKey
        override var code : String = "",
        override var value: String? = "",
        override var domain: String = "",
        override var mandatory: Boolean = false,
        override var name: String = "",
        override var description: String = "",
        override var valueType: String = "",
        override var editable: Boolean = true,
        override var type: String = "",
        override var valuesList: RealmList<String>? = null,
        override var blackListValues: String = "",
        override var visible: Boolean = true,
        override var defaultValue: String = ""
) : RealmObject(), com.talronor.clm.mobileapp.core.data.model.Attribute
