/*
 * Token response model whose Moshi field annotations map the snake_case JSON keys. Its id defaults
 * to SINGLETON_ID, and it derives the token pair the rest of the model uses.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.squareup.moshi.Json

open class AuthorizationData(

    @field:Json(name = "access_token")
        override var access_token: String = "",

    @field:Json(name = "token_type")
        override var token_type: String = "",

    @field:Json(name = "refresh_token")
        override var refresh_token: String = "",

    @field:Json(name = "payload")
        override var payload: Payload? = null,

        override var id: Long = SINGLETON_ID

) : com.talronor.clm.mobileapp.core.data.model.AuthorizationData {

    /**
     * Built anew on each read from the current fields, so for token_type "Bearer" and access_token
     * "abc" it yields "Bearer abc" with refresh_token unchanged.
     */
    override val tokenModel: com.talronor.clm.mobileapp.core.data.model.TokenModel
        get() = TokenModel(
            token = "$token_type $access_token",
            refreshToken = refresh_token
        )

}
