/*
 * Request body for the password-change call. Moshi writes each field under the JSON name given,
 * and both fields default to empty strings.
 */
package com.talronor.clm.mobileapp.member.data.model

import com.squareup.moshi.Json

data class ChangePassword (
        @field:Json(name = "oldPassword")
        val oldPassword: String = "",
        @field:Json(name = "newPassword")
        val newPassword: String = ""
)
