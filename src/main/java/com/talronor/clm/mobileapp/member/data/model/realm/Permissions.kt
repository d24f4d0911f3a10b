/*
 * Holds a customer's per-channel contact permissions as a Realm object that implements the member
 * Permissions interface.
 */
package com.talronor.clm.mobileapp.member.data.model.realm

import io.realm.RealmObject

/**
 * Only adverts is nullable, so an unset advert choice stays distinct from false.
 */
open class Permissions(
        override var adverts: Boolean? = null,
        override var email: Boolean = false,
        override var facebook: Boolean = false,
        override var info: Boolean = false,
        override var post: Boolean = false,
        override var sms: Boolean = false,
        override var phone: Boolean = false
): RealmObject(), com.talronor.clm.mobileapp.member.data.model.Permissions
