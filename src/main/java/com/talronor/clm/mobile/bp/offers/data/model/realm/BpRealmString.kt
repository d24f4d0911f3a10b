/*
 * Wraps one string as a Realm object so offers can hold lists of strings, keyed by value.
 */
package com.talronor.clm.mobile.bp.offers.data.model.realm

import com.talronor.clm.mobile.bp.offers.data.model.BpOfferDataContract
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BpRealmString(
    @PrimaryKey
    override var stringValue: String = ""
) : RealmObject(), BpOfferDataContract.BpRealmString
