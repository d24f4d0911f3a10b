/*
 * Request body carrying a device token. mobileSystem defaults to "A", and mobileId may be null.
 */
package com.talronor.clm.mobileapp.member.data.model

import com.squareup.moshi.Json

data class FirebaseToken(
        @field:Json(name = "mobileSystem")
        val mobileSystem: String = "A",
        @field:Json(name = "mobileId")
        val mobileId: String?
)
