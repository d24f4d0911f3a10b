/*
 * Read-only token data with optional payload and token model.
 */
package com.talronor.clm.mobileapp.core.data.model

interface AuthorizationData {
	val id: Long
	val access_token: String
	val token_type: String
	val refresh_token: String
	val payload: Payload?
	val tokenModel: TokenModel?
}
