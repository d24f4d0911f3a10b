/*
 * Exposes a channel and an expiry date, the date kept as a String.
 */
package com.talronor.clm.mobileapp.core.data.model

interface Otp {
    val channel: String
    val expiryDate: String
}
