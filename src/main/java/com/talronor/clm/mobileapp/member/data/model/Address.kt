/*
 * Describes a contact and postal address within the member profile. Fax and additionalInfo can
 * only be read, while every other field can be changed.
 */
package com.talronor.clm.mobileapp.member.data.model

interface Address {

    var id: Long
    var name: String
    var email: String
    var street: String
    var house: String
    var postalCode: String
    var city: String
    var region: String
    var country: String
    var phone: String
    var mobile: String
    val fax: String
    val additionalInfo: String
    var active: Boolean
}
