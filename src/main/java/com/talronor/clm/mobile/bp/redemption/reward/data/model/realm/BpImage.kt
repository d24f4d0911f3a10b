/*
 * Realm-stored image record implementing the reward data contract; the empty-string defaults give
 * Realm its required no-argument constructor.
 */
package com.talronor.clm.mobile.bp.redemption.reward.data.model.realm

import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import io.realm.RealmObject

open class BpImage(
    override var imageId: String = "",
    override var name: String = "",
    override var type: String = ""
) : RealmObject(), BpRewardDataContract.BpImage
