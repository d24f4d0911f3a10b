/*
 * Stores a mobile payment transaction as a Realm object behind the payment contract's transaction
 * interface. Each field defaults to zero or an empty string, giving Realm its no-argument
 * constructor.
 */
package com.talronor.clm.mobile.bp.payment.data.model.realm

import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Left open so Realm can subclass it. mobileTransactionId is the primary key, so equal ids refer
 * to one stored row.
 */
internal open class BpMobileTransaction(
    @PrimaryKey
    override var mobileTransactionId: Long = 0L,
    override var status: String = "",
    override var paymentStatus: String = "",
    override var token: String = "",
    override var reference: String = "",
    override var type: String = "",
    override var processDate: String = "",
    override var ccvPayUrl: String = "",
    override var failReason: String = "",
    override var mobileTransactionToken: String = "",
    override var paymentStatusName: String = "",
    override var statusName: String = "",
    override var typeName: String = "",
    override var dateLong: Long = 0L,
    override var loyaltyTransactionId: Long = 0L,
    override var ccvIntentUrl: String = "",
    override var pumpNumber: Int = 0,
    override var mopId: Long = 0L,
    override var mopBrand: String = "",
    override var mopMaskedPAN: String = "",
    override var mopExpiryDate: String = ""
): RealmObject(), BpPaymentDataContract.BpMobileTransaction {

    /**
     * Returns dateLong unchanged, which is 0 until set.
     */
    override fun commonDate(): Long = dateLong
}
