/*
 * Realm-stored comment implementing the reward data contract; the empty-string defaults give Realm
 * the no-argument constructor it needs.
 */
package com.talronor.clm.mobile.bp.redemption.reward.data.model.realm

import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import io.realm.RealmObject

open class BpComment(
    override var id: String = "",
    override var author: String = "",
    override var text: String = ""
) : RealmObject(), BpRewardDataContract.BpComment
