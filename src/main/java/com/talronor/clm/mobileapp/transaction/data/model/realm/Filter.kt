/*
 * Realm-backed implementation of the Filter contract.
 */
package com.talronor.clm.mobileapp.transaction.data.model.realm

import io.realm.RealmObject

/**
 * The supertype is fully qualified because this class shares its simple name.
 */
open class Filter (

        override var label: String = "",
        override var value: String = ""

) : RealmObject(), com.talronor.clm.mobileapp.transaction.data.model.Filter
