/*
 * Realm-stored password policy whose primary key defaults to SINGLETON_ID, so instances built with
 * the default share one row.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import com.talronor.clm.mobileapp.core.util.SINGLETON_ID

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Rule is the only nullable field and stays null when unset.
 */
open class PasswordPolicy(
    override var channel: String = "",
    @PrimaryKey
    override var id: Long = SINGLETON_ID,
    override var message: String = "",
    override var status: String = "",
    override var rule: String? = null
) : RealmObject(), com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
