/*
 * Retrofit contract that POSTs a Code to the image endpoint with an Authorization header and emits
 * the resulting Image once.
 */
package com.talronor.clm.mobileapp.core.presentation.image.data

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ImageRepositoryContract {

    @POST("services/mobile/image")
    fun getImage(@Header("Authorization") authorization: String, @Body code: Code): Single<Image>
}
