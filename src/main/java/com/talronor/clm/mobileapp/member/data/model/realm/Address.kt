/*
 * Stores a member address in Realm and exposes it through the CoreAddress interface, so other code
 * can read it without Realm types.
 */
package com.talronor.clm.mobileapp.member.data.model.realm

import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.member.data.model.Address as CoreAddress

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every parameter has a default, which gives Realm its no-argument constructor; id defaults to
 * SINGLETON_ID, so addresses saved without an id share one primary key.
 */
open class Address(
    override var email: String = "",
    @PrimaryKey override var id: Long = SINGLETON_ID,
    override var name: String = "",
    override var country: String = "",
    override var street: String = "",
    override var house: String = "",
    override var postalCode: String = "",
    override var city: String = "",
    override var region: String = "",
    override var phone: String = "",
    override var mobile: String = "",
    override var fax: String = "",
    override var additionalInfo: String = "",
    override var active: Boolean = false
) : RealmObject(), CoreAddress
