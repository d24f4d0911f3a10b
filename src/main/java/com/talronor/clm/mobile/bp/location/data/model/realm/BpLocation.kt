/*
 * Persists one business-partner location in Realm and exposes it through the
 * BpLocationDataContract.BpLocation interface. Realm creates instances through the no-argument
 * primary constructor and then sets the var properties. App code can instead fill every property
 * at once through the secondary constructor. Each constructor default equals the matching property
 * initializer, so omitted arguments leave the same values either way.
 */
package com.talronor.clm.mobile.bp.location.data.model.realm

import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The class is open and keeps a no-argument primary constructor because Realm builds proxy
 * subclasses of its model classes and instantiates them without arguments.
 */
open class BpLocation(): RealmObject(), BpLocationDataContract.BpLocation {

    /**
     * A call with no arguments resolves to the primary constructor rather than this one. This
     * constructor assigns each argument straight to its property, without checks or copies.
     */
    constructor(id: Long = 0,
                code: String = "",
                name: String = "",
                status: String = "",
                statusName: String = "",
                type: String = "",
                typeName: String = "",
                partnerCode: String = "",
                partnerName: String = "",
                address: BpAddress? = BpAddress(),
                attributes: RealmList<BpLocationAttribute> = RealmList(),
                ultimate: Boolean = false,
                truckParking: Boolean = false,
                bakeryBistro: Boolean = false,
                carwash: Boolean = false,
                open24h: Boolean = false,
                shop: Boolean = false,
                city: String = "",
                country: String = "",
                addressLine1: String = "",
                addressLine2: String = "",
                addressLine3: String = "",
                zipCode: String = "",
                latitude: Double = 0.0,
                longitude: Double = 0.0,
                isFavourite: Boolean = false) : this() {

        this.id = id
        this.code = code
        this.name = name
        this.status = status
        this.statusName = statusName
        this.type = type
        this.typeName = typeName
        this.partnerCode = partnerCode
        this.partnerName = partnerName
        this.address = address
        this.attributes = attributes
        this.ultimate = ultimate
        this.truckParking = truckParking
        this.bakeryBistro = bakeryBistro
        this.carwash = carwash
        this.open24h = open24h
        this.shop = shop
        this.city = city
        this.country = country
        this.addressLine1 = addressLine1
        this.addressLine2 = addressLine2
        this.addressLine3 = addressLine3
        this.zipCode = zipCode
        this.latitude = latitude
        this.longitude = longitude
        this.isFavourite = isFavourite
    }

    /**
     * Realm stores one object per primary key, so locations left at the default id of 0 all share
     * one key.
     */
    @PrimaryKey
    override var id: Long = 0

    override var code: String = ""

    override var name: String = ""

    override var status: String = ""

    override var statusName: String = ""

    override var type: String = ""

    override var typeName: String = ""

    override var partnerCode: String = ""

    override var partnerName: String = ""

    /**
     * Nullable link to a separate Realm object that defaults to a fresh BpAddress rather than
     * null.
     */
    override var address: BpAddress? = BpAddress()

    override var attributes: RealmList<BpLocationAttribute> = RealmList()

    override var ultimate: Boolean = false

    override var truckParking: Boolean = false

    override var bakeryBistro: Boolean = false

    override var carwash: Boolean = false

    override var open24h: Boolean = false

    override var shop: Boolean = false

    /**
     * The properties from here through longitude are not overrides, so callers reach them only
     * through the concrete class and not through the contract interface.
     */
    var city: String = ""

    var country: String = ""

    var addressLine1: String = ""

    var addressLine2: String = ""

    var addressLine3: String = ""

    var zipCode: String = ""

    var latitude: Double = 0.0

    var longitude: Double = 0.0

    override var isFavourite: Boolean = false
}
