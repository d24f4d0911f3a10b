/*
 * Stores an offer as a Realm object and also serves as the type the REST interface decodes into.
 * The class is open, and every constructor parameter has a default, so Kotlin emits the
 * no-argument constructor that Realm needs for its generated proxy.
 */
package com.talronor.clm.mobile.bp.offers.data.model.realm

import com.talronor.clm.mobile.bp.offers.data.model.BpOfferDataContract
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BpOffer(
    @PrimaryKey
    override var code: String = "",
    override var name: String = "",
    override var description: String = "",
    override var smallImageId: String? = null,
    override var largeImageId: String? = null,
    override var startDate: String? = "",
    override var endDate: String? = "",
    override var partner: String = "",
    override var status: String = "",
    override var statusName: String = "",
    override var category: String = "",
    override var categoryName: String = "",
    override var interactive: Boolean = false,
    override var ccOptInOnly: Boolean = false,
    override var startDateLong: Long? = 0,
    override var endDateLong: Long? = 0,
    override var hasEndDate: Boolean = false,
    override var availableAnywhere: Boolean = false,
    override var pushedLocally: Boolean = false,
    override var hashedSmallImageId: String? = null,
    override var hashedLargeImageId: String? = null,
    override var accepted: Boolean = false,
    override var priority: Int? = 0,
    // The stations an offer is pushed at, and whether it may be pushed; the geofence service
    // queries both.
    var locationCodes: RealmList<BpRealmString> = RealmList(),
    var pushFlag: Boolean = false
) : RealmObject(), BpOfferDataContract.BpOffer
