/*
 * Holds request bodies for linking a Facebook or Google account, each serialized by Moshi as one
 * token field.
 */
package com.talronor.clm.mobile.bp.social.data.model

import com.squareup.moshi.Json

interface BpSocialDataContract {

    interface Request {

        data class BpConnectFacebookRequest(
            @field:Json(name = "token")
            val token: String
        )

        data class BpConnectGoogleRequest(
            @field:Json(name = "token")
            val token: String
        )
    }
}
