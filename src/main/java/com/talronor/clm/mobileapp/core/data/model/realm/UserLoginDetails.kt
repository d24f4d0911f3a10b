/*
 * Persists the user's login state, credentials and tokens as a Realm object, exposed to the rest
 * of the app through the UserLoginDetails model interface.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import com.talronor.clm.mobileapp.core.util.SINGLETON_ID

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every instance built with the default id shares one primary key.
 */
open class UserLoginDetails(
    @PrimaryKey
    var id: Long = SINGLETON_ID,
    override var login: String? = "",
    override var programId: Long? = null,
    override var socialToken: String? = "",
    override var socialDomain: String? = "",
    override var firebaseToken: String? = null,
    override var loggedIn: Boolean = false,
    override var encryptedPassword: String? = "",
    override var loggedAsGuest: Boolean = false,
    override var deviceId: String? = ""
) : RealmObject(), com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
