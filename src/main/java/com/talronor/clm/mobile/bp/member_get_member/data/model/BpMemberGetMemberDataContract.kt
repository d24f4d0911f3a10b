/*
 * Holds the invitation call's response body, mapped by field name from JSON through Moshi.
 */
package com.talronor.clm.mobile.bp.member_get_member.data.model

import com.squareup.moshi.Json

interface BpMemberGetMemberDataContract {

    interface Response {
        data class BpMemberGetMemberResponse(
            @Json(name = "invitationCode") val invitationCode: String,
            @Json(name = "invitationMessage") val invitationMessage: String
        )

    }

}
