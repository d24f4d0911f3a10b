/*
 * Stores customer cards in Realm and exposes each stored row through the
 * BpCustomerCardDataContract.BpCustomerCard interface.
 */
package com.talronor.clm.mobile.bp.card.data.model.realm

import com.talronor.clm.mobile.bp.card.data.model.BpCustomerCardDataContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm needs this class to be open, and giving every parameter a default provides a no-argument
 * constructor. Because id is the primary key, a card left at the default 0L shares that key with
 * any other card left unset.
 */
open class BpCustomerCard(

        @field:PrimaryKey
        override var id: Long = 0L,

        override var identifierNo: String = "",

        override var identifierTypeCode: String = "",

        override var identifierTypeDescription: String = "",

        override var status: String = "",

        override var statusName: String = "",

        override var redemptionEnabled: Boolean = false,

        override var barcode: String = "",

        override var identifierSecretNo: String? = null

): RealmObject(), BpCustomerCardDataContract.BpCustomerCard
