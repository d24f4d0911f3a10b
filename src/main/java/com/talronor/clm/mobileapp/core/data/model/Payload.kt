/*
 * Wraps a nullable Otp, so readers must handle its absence.
 */
package com.talronor.clm.mobileapp.core.data.model

interface Payload {
    val otp: Otp?
}
