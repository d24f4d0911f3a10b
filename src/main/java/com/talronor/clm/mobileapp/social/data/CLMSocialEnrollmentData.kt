/*
 * Declares the two string fields every social enrollment payload exposes.
 */
package com.talronor.clm.mobileapp.social.data

interface CLMSocialEnrollmentData {
    val socialType: String
    val socialDomain: String
}
