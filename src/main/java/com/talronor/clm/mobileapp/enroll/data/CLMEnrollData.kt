/*
 * Mutable fields of an enrollment request. Address and permissions are typed Any, so implementers
 * choose the concrete types.
 */
package com.talronor.clm.mobileapp.enroll.data

interface CLMEnrollData {

    var login: String

    var password: String

    var firstName: String

    var lastName: String

    var address: Any

    var customerAttributes: List<SendAttributes>

    var termsAndConditions: Boolean

    var permissions: Any

    var noIdentifier: Boolean

    var birthDate: Long
}
