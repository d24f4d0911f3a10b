/*
 * Holds consent flags for each contact channel. Only adverts is nullable, and facebook is
 * read-only.
 */
package com.talronor.clm.mobileapp.member.data.model

interface Permissions {

    var post: Boolean
    var sms: Boolean
    var email: Boolean
    var phone: Boolean
    var adverts: Boolean?
    val facebook : Boolean
    var info : Boolean
}
