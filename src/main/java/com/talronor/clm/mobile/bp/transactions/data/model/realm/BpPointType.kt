/*
 * Persists the points total for one point type code as a Realm object behind the contract
 * interface.
 */
package com.talronor.clm.mobile.bp.transactions.data.model.realm

import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract

import io.realm.RealmObject

open class BpPointType(
    override var pointTypeCode: String = "",
    override var points: Long = 0L
) : RealmObject(), BpTransactionDataContract.BpPointType
