/*
 * Retrofit endpoint that fetches web components from the server for the given codes query value
 * and emits them once as a list.
 */
package com.talronor.clm.mobile.bp.web_component.data

import com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponent

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface BpWebComponentRemoteRepository {
    @GET("/b2c/web-components")
    fun getWebComponentsByCode(@Query("codes") code: String): Single<List<BpWebComponent>>
}
