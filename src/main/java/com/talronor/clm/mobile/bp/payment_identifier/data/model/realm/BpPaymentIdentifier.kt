/*
 * A Realm-backed record for the payment identifiers. Its id defaults to SINGLETON_ID, so every
 * instance built without an explicit id shares one primary key, and both strings start empty.
 */
package com.talronor.clm.mobile.bp.payment_identifier.data.model.realm

import com.talronor.clm.mobile.bp.payment_identifier.data.model.BpPaymentIdentifierDataContract
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

internal open class BpPaymentIdentifier (
    @PrimaryKey
    var id: Long = SINGLETON_ID,
    override var uuidEncryption: String = "",
    override var uuidApplication: String = ""
) : RealmObject(), BpPaymentIdentifierDataContract.BpPaymentIdentifier
