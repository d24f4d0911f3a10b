/*
 * Holds the Moshi-mapped request bodies for password reset, password change, verification resend
 * and account activation; each field is written under the JSON key in its annotation and defaults
 * to an empty string.
 */
package com.talronor.clm.mobile.bp.login.data.model

import com.squareup.moshi.Json

interface BpLoginDataContract {

    interface Request {

        data class BpResetPasswordData(
            @field:Json(name = "login") val login: String = "",
            @field:Json(name = "email") val email: String = ""
        )

        /**
         * Sends the password and its confirmation as separate keys; this class does not compare
         * them.
         */
        data class BpChangePasswordData(
            @field:Json(name = "token") val token: String = "",
            @field:Json(name = "password") val password: String = "",
            @field:Json(name = "passwordConfirmation") val passwordConfirmation: String = ""
        )

        data class BpResendVerificationData(
            @field:Json(name = "email") val email: String = ""
        )

        data class BpActivationAccountData(
            @field:Json(name = "token") val token: String = ""
        )
    }
}
