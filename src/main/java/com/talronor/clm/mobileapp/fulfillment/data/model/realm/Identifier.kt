/*
 * Realm-backed storage form of the identifier contract, keyed by its id.
 */
package com.talronor.clm.mobileapp.fulfillment.data.model.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import com.talronor.clm.mobileapp.fulfillment.data.model.Identifier as FulFillment_Identifier

/**
 * Realm needs the class open so it can subclass it, and every parameter has a default so a
 * no-argument constructor exists.
 */
open class Identifier(@PrimaryKey
                              override var id: Long = 0L,
                              override var identifierNo: String = "",
                              override var identifierTypeCode: String = "",
                              override var status: String = "",
                              override var statusName: String = "") :
        RealmObject(),
        FulFillment_Identifier {
}
