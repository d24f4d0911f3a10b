/*
 * Realm-stored badge category that badges link to; unlike a badge, its description and disclaimer
 * are non-null and default to empty strings.
 */
package com.talronor.clm.mobile.bp.badges.data.model.realm

import com.talronor.clm.mobile.bp.badges.data.model.BpBadgeDataContract
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BpBadgeCategory(
    @PrimaryKey
    override var code: String = "",
    override var name: String = "",
    override var description: String = "",
    override var disclaimer: String = "",
    override var imageId: Long = 0L,
    override var displayPriority: Long = 0L
) : RealmObject(), BpBadgeDataContract.BpBadgeCategory
