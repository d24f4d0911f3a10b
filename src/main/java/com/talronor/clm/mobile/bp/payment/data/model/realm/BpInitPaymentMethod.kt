/*
 * Realm model for a payment-method initialization result. The brand string is the primary key, so
 * each brand maps to one record. brandCreated defaults to false.
 */
package com.talronor.clm.mobile.bp.payment.data.model.realm

import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

internal open class BpInitPaymentMethod(

    @PrimaryKey
    override var brand: String = "",
    override var brandCreated: Boolean = false

) :  RealmObject(), BpPaymentDataContract.BpInitPaymentMethod
