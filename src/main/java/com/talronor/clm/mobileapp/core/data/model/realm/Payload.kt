/*
 * Moshi-mapped wrapper holding the optional OTP found under the JSON key "otp".
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import com.squareup.moshi.Json

/**
 * Otp defaults to null.
 */
data class Payload(
    @Json(name = "otp")
    override val otp: Otp? = null
) : com.talronor.clm.mobileapp.core.data.model.Payload
