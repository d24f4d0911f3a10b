/*
 * Consent flags per contact channel and purpose, implementing CLMPermissions. Every flag defaults
 * to false, so a flag reads as no consent unless it is set explicitly.
 */
package com.talronor.clm.mobileapp.enroll.data

open class Permissions(override var adverts: Boolean = false,
                       override var email: Boolean = false,
                       override var facebook: Boolean = false,
                       override var info: Boolean = false,
                       override var post: Boolean = false,
                       override var sms: Boolean = false,
                       override var phone: Boolean = false,
                       override var segmentation: Boolean = false) : CLMPermissions
