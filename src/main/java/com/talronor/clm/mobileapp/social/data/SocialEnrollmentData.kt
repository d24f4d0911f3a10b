/*
 * Open concrete payload whose two fields default to empty strings.
 */
package com.talronor.clm.mobileapp.social.data

open class SocialEnrollmentData (
    override val socialType: String = "",
    override val socialDomain: String = ""
) : CLMSocialEnrollmentData
