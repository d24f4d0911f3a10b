/*
 * Mutable login state where every field but programId is writable.
 */
package com.talronor.clm.mobileapp.core.data.model

interface UserLoginDetails {
    /**
     * Separate Booleans, so code must keep guest and logged-in states consistent itself.
     */
    var loggedAsGuest: Boolean
    var loggedIn: Boolean
    var deviceId: String?
    var encryptedPassword: String?
    var firebaseToken: String?
    val programId: Long?
    var socialDomain: String?
    var socialToken: String?
    var login: String?
}
