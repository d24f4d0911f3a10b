/*
 * Persists country region entries in Realm behind the ApiCountryRegions interface, keyed by a
 * numeric id.
 */
package com.talronor.clm.mobileapp.member.data.model.realm

import com.talronor.clm.mobileapp.member.data.model.CountryRegions as ApiCountryRegions

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Only countryName is nullable, though it defaults to an empty string rather than null.
 */
open class CountryRegions(
        @PrimaryKey
        override var id: Long = 0,
        override var code: String = "",
        override var name: String = "",
        override var countryCode: String = "",
        override var countryName: String? = ""
) : RealmObject(), ApiCountryRegions
