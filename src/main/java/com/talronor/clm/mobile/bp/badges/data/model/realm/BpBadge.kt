/*
 * Realm-stored badge with mutable fields. Every constructor argument has a default, which gives
 * Realm the no-argument constructor it needs, and the class is open so Realm can subclass it.
 */
package com.talronor.clm.mobile.bp.badges.data.model.realm

import com.talronor.clm.mobile.bp.badges.data.model.BpBadgeDataContract
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BpBadge(
    @PrimaryKey
    override var code: String = "",
    override var name: String = "",
    override var description: String? = "",
    override var disclaimer: String? = "",
    override var imageId: Long = 0L,
    override var displayPriority: Long = 0L,
    override var achieved: Boolean = false,
    override var category: BpBadgeCategory? = null,
    override var tracker: BpBadgeTracker? = null
) : RealmObject(), BpBadgeDataContract.BpBadge
