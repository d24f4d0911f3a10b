/*
 * Stores an enrolled payment card as a Realm object behind the payment contract's card interface.
 * Defaults of zero, false or an empty string give Realm its no-argument constructor.
 */
package com.talronor.clm.mobile.bp.payment.data.model.realm

import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Left open so Realm can subclass it. mopId is the primary key, so there is one stored row per id.
 */
internal open class BpPaymentEnrolledCard (
    @PrimaryKey
    override var mopId: Long = 0L,
    override var authenticationType: Int = 0,
    override var available: Boolean = false,
    override var brand: String  = "",
    override var defaultFlag: Boolean = false,
    override var expiryDate: String = "",
    override var maskedPAN: String = "",
    override var removable: Boolean = false,
    override var status: String = "",
    override var type: String = "",
    override var isSelected: Boolean = false,
    override var hasExecutedPayment: Boolean = false
): RealmObject(), BpPaymentDataContract.BpPaymentEnrolledCard
