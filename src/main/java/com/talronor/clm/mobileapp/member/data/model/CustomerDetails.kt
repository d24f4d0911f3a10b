/*
 * Describes the member profile as read from the server: identity, address, consent flags, points
 * balance, feature switches and custom attributes. Only title, names, gender, birth date, login
 * and language can be changed, and every other field is read-only. Several fields are nullable.
 */
package com.talronor.clm.mobileapp.member.data.model

import com.talronor.clm.mobileapp.core.data.model.Attribute

import io.realm.RealmList

interface CustomerDetails {

    var title: String
    var firstName: String
    var lastName: String?
    var gender: String
    var birthDate: String
    var login: String
    val type: String?
    val enrolmentDate: String?
    val status: String?
    val statusName: String?
    val address: Address?
    val mainIdentifier: String
    val mainPointsBalance : Long
    val permissions: Permissions?
    val loanEnabled : Boolean
    val redemptionEnabled : Boolean
    val pointExpirationDisabled : Boolean
    val lastModify : String?
    val preferredChannel: String?
    val enrolmentChannel: String?
    val emailConfirmed : Boolean
    val childEnrolmentEnabled : Boolean
    var language : String
    /**
     * The out projection lets an implementation supply a RealmList of a concrete Attribute
     * subtype.
     */
    val attributes: RealmList<out Attribute>?
}
