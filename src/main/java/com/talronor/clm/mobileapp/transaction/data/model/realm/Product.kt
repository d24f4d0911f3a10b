/*
 * Realm-backed implementation of the product contract with mutable fields.
 */
package com.talronor.clm.mobileapp.transaction.data.model.realm

import io.realm.RealmObject

/**
 * The class is open and has defaults for every parameter, so Realm can subclass it and create it
 * without arguments.
 */
open class Product (

        override var code: String = "",
        override var domain: String = "",
        override var quantity: Double = 0.0,
        override var value: Double = 0.0,
        override var points: Long = 0

) : RealmObject(), com.talronor.clm.mobileapp.transaction.data.model.Product
