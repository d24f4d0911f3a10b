/*
 * Realm-backed implementation of the counter contract, storing each field as a mutable property.
 */
package com.talronor.clm.mobileapp.transaction.data.model.realm

import io.realm.RealmObject

/**
 * The class is open and every parameter has a default, so Realm can subclass it and construct it
 * with no arguments. The supertype is fully qualified because the class shares its simple name.
 */
open class CounterHistory (

        override var auditCD: String = "",
        override var name: String = "",
        override var description: String = "",
        override var value: Long = 0,
        override var changeValue: Long = 0,
        override var qualifying: Long = 0

) : RealmObject(), com.talronor.clm.mobileapp.transaction.data.model.CounterHistory
