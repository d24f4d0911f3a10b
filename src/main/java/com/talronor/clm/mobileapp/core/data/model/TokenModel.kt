/*
 * Pairs a token with a refresh token, both non-null read-only strings.
 */
package com.talronor.clm.mobileapp.core.data.model

interface TokenModel {
    val token: String
    val refreshToken: String
}
