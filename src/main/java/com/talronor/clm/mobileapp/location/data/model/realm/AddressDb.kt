/*
 * Realm-stored form of the address interface; every field is empty until set.
 */
package com.talronor.clm.mobileapp.location.data.model.realm

import com.talronor.clm.mobileapp.location.data.model.Address
import io.realm.RealmObject

/**
 * All-default parameters give Realm the no-argument constructor it needs, and the class stays open
 * so Realm can subclass it.
 */
open class AddressDb(
        country: String = "",
        city: String = "",
        zipCode: String = "",
        street: String = "",
        postAddress: String = "",
        latitude: String = "",
        longitude: String = ""
) : RealmObject(), Address {
    /**
     * Each constructor value is copied into a mutable body property, which is what Realm persists.
     */
    override var country: String = country
    override var city: String = city
    override var zipCode: String = zipCode
    override var street: String = street
    override var postAddress: String = postAddress
    override var latitude: String = latitude
    override var longitude: String = longitude
}
