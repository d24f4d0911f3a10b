/*
 * Declares the POST call that returns a generated invitation code and message, authorised by the
 * header the caller supplies.
 */
package com.talronor.clm.mobile.bp.member_get_member.data

import com.talronor.clm.mobile.bp.member_get_member.data.model.BpMemberGetMemberDataContract

import io.reactivex.Single

import retrofit2.http.Header
import retrofit2.http.POST

interface BpMemberGetMemberRestRepository {

    /**
     * Content-Type defaults to JSON, so callers pass only the token.
     */
    @POST("/b2c/me/generate-mgm-invitation-code")
    fun generateMessageAndInvitationCode(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String = "application/json"
    ): Single<BpMemberGetMemberDataContract.Response.BpMemberGetMemberResponse>

}
