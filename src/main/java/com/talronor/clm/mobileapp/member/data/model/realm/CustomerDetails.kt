/*
 * Stores a customer's profile as a Realm object that implements the member CustomerDetails
 * interface, so other code reads it through that interface. Address and Permissions are nested
 * Realm objects, and attributes holds a RealmList of core Attribute records.
 */
package com.talronor.clm.mobileapp.member.data.model.realm

import com.talronor.clm.mobileapp.core.data.model.realm.Attribute
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every constructor parameter has a default, so Kotlin emits the no-argument constructor Realm
 * needs. The class is open so Realm can subclass it with its proxy. The id defaults to
 * SINGLETON_ID, so any record created without an explicit id shares that one primary key.
 */
open class CustomerDetails (
        override var type: String = "",
        override var firstName: String = "",
        override var lastName: String? = "",
        override var title: String = "",
        @PrimaryKey
        var id: Long = SINGLETON_ID,
        override var address: Address? = Address(),
        override var gender: String = "",
        override var birthDate: String = "",
        override var childEnrolmentEnabled: Boolean = false,
        override var emailConfirmed: Boolean = false,
        override var enrolmentChannel: String = "",
		override var enrolmentDate: String = "",
        override var language: String = "en",
        override var lastModify: String = "",
        override var loanEnabled: Boolean = false,
        override var login: String = "",
        override var mainIdentifier: String = "",
        override var mainPointsBalance: Long = 0,
        override var pointExpirationDisabled: Boolean = false,
        override var preferredChannel: String = "",
        override var redemptionEnabled: Boolean = false,
        override var status: String = "",
        override var statusName: String = "",
        override var permissions: Permissions? = Permissions(),
        override var attributes: RealmList<Attribute> = RealmList()
    ) : RealmObject(), com.talronor.clm.mobileapp.member.data.model.CustomerDetails
