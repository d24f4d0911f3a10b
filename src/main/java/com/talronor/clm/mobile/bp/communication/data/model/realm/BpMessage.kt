/*
 * A Realm-stored message that implements the contract interface. The primary key on id keeps at
 * most one stored row per id. Every parameter has a default so that Kotlin generates the
 * no-argument constructor Realm needs. The class is open so that Realm can subclass it.
 */
package com.talronor.clm.mobile.bp.communication.data.model.realm

import com.talronor.clm.mobile.bp.communication.data.model.BpMessageDataContract

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BpMessage(
   @PrimaryKey
    override var id: Long = 0L,
    override var status: String = "",
    override var subject: String = "",
    override var messageBody: String = "",
    override var sendDate: String = "",
    override var sendDateLong: Long = 0L,
    override var messageType: Int = -1,
    override var channel: String = "",
): RealmObject(), BpMessageDataContract.BpMessage
