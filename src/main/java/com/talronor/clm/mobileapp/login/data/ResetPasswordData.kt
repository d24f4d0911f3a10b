/*
 * Password-reset request body that Moshi writes under the JSON key email.
 */
package com.talronor.clm.mobileapp.login.data

import com.squareup.moshi.Json

data class ResetPasswordData(@field:Json(name = "email")
val email: String = "")
