/*
 * Realm-stored access and refresh token pair whose primary key defaults to SINGLETON_ID, so
 * default-built instances share one row.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import com.talronor.clm.mobileapp.core.util.SINGLETON_ID

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Id is the only field not taken from the shared interface.
 */
open class TokenModel(
    @PrimaryKey
    var id: Long = SINGLETON_ID,
    override var token: String = "",
    override var refreshToken: String = ""
): RealmObject(), com.talronor.clm.mobileapp.core.data.model.TokenModel
