/*
 * Moshi-mapped OTP details read from the JSON keys "channel" and "expiryDate", both kept as
 * strings.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import com.squareup.moshi.Json

data class Otp(
    @Json(name = "channel")
    override val channel: String = "",
    @Json(name = "expiryDate")
    override val expiryDate: String = ""
) : com.talronor.clm.mobileapp.core.data.model.Otp
