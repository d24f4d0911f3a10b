/*
 * Describes a region tied to a country by code. Only countryName may be null.
 */
package com.talronor.clm.mobileapp.member.data.model

interface CountryRegions {

    var id: Long
    var countryName: String?
    var countryCode: String
    var code: String
    var name: String
}
