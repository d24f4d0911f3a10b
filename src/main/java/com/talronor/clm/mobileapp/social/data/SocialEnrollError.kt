/*
 * Extends the shared API error with a social registration form map and passes every other
 * constructor argument unchanged to ApiError.
 */
package com.talronor.clm.mobileapp.social.data

import com.talronor.clm.mobileapp.core.data.model.error.ApiError

class SocialEnrollError (
    error: String?,
    val errorSocialRegistrationForm: Map<String, Any>?,
    message: String?,
    path: String?,
    requestToken: String?,
    status: Int?,
    timestamp: String?,
    violations: List<ApiError.Violation>?,
    businessError: String?
) : ApiError(
    error,
    message,
    path,
    requestToken,
    status,
    timestamp,
    violations,
    businessError
) {

    companion object {
        /**
         * Error code constant for the incomplete-social-data case.
         */
        const val INCOMPLETE_SOCIAL_DATA_ERROR = "INCOMPLETE_SOCIAL_DATA"
    }

}
