/*
 * Realm-stored badge progress, a current value against a maximum; it has no primary key, so no
 * field makes a tracker unique.
 */
package com.talronor.clm.mobile.bp.badges.data.model.realm

import com.talronor.clm.mobile.bp.badges.data.model.BpBadgeDataContract
import io.realm.RealmObject

open class BpBadgeTracker(
    override var maxValue: Long = 0L,
    override var currValue: Long = 0L,
    override var displayTypeCode: String = ""
) : RealmObject(), BpBadgeDataContract.BpBadgeTracker
