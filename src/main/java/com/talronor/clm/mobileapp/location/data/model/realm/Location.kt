/*
 * Realm-stored form of the location interface, keyed by code, which links to its address as a
 * separate AddressDb object.
 */
package com.talronor.clm.mobileapp.location.data.model.realm

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

open class Location(
        code: String = "",
        name: String = "",
        status: String = "",
        statusName: String = "",
        locationDescription: String = "",
        address: AddressDb? = AddressDb(),
        partnerCode: String = "",
        id: Long = 0,
        partnerName: String = ""
) : RealmObject(), com.talronor.clm.mobileapp.location.data.model.Location {
    /**
     * The code is the primary key, so no two stored locations can share one.
     */
    @PrimaryKey
    @Index
    override var code: String = code
    override var name: String = name
    override var status: String = status
    override var statusName: String = statusName
    override var locationDescription: String = locationDescription
    /**
     * This narrows the interface's Address type to AddressDb so Realm can store the link; it
     * starts as a new empty AddressDb, not null.
     */
    override var address: AddressDb? = address
    override var partnerCode: String = partnerCode
    /**
     * This id is separate from the primary key and starts at 0.
     */
    override var id: Long = id
    override var partnerName: String = partnerName
}
