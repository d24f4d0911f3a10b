/*
 * A Realm-persisted implementation of the pending-card-enrollment data contract.
 */
package com.talronor.clm.mobile.bp.payment.data.model.realm

import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The class is open and every parameter has a default so that Realm can subclass it and create it
 * without arguments. mopId is the primary key, so each mopId identifies one row.
 */
open class BpPaymentPendingCardEnrollment(
    @PrimaryKey
    override var mopId : Long = 0,
    override var mobileTrnId: Long = 0,
    override var status : String = "",
    override var ccvPayUrl : String = "")
    : RealmObject(), BpPaymentDataContract.BpPaymentPendingCardEnrollment
