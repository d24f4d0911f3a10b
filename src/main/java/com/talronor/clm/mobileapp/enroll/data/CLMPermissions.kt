/*
 * Consent flags. Only adverts and email are mutable; the other six are read-only.
 */
package com.talronor.clm.mobileapp.enroll.data

interface CLMPermissions {

    var adverts: Boolean

    var email: Boolean

    val facebook: Boolean

    val info: Boolean

    val phone: Boolean

    val post: Boolean

    val segmentation: Boolean

    val sms: Boolean
}
